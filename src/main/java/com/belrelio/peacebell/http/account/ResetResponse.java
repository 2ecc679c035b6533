/*
 * Has the same shape as AcquireSMSResponse: form identifiers, an operation number, and nested
 * result and status objects behind plain getters and setters with no validation. Here the four
 * string fields are capitalised while the two nested objects are not.
 */
package com.belrelio.peacebell.http.account;

import com.belrelio.peacebell.http.base.models.OperationResult;
import com.belrelio.peacebell.http.base.models.ResponseStatus;

public class ResetResponse {


    /**
     * The capitalised field names differ from AcquireSMSResponse's lower-case ones; the getters
     * hide this, but field-name-based mapping sees it.
     */
    private String FormId;
    private String OperationNo;
    private String FormCaption;
    private String PageId;
    private ResponseStatus responseStatus;
    /**
     * Stays null until set, so readers should check for null before use.
     */
    private OperationResult operationResult;

    public String getFormCaption() {
        return FormCaption;
    }

    public String getFormId() {
        return FormId;
    }

    public String getOperationNo() {
        return OperationNo;
    }

    public OperationResult getOperationResult() {
        return operationResult;
    }

    public String getPageId() {
        return PageId;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setFormCaption(String FormCaption) {
        this.FormCaption = FormCaption;
    }

    public void setFormId(String FormId) {
        this.FormId = FormId;
    }

    public void setOperationNo(String OperationNo) {
        this.OperationNo = OperationNo;
    }

    public void setOperationResult(OperationResult operationResult) {
        this.operationResult = operationResult;
    }

    public void setPageId(String PageId) {
        this.PageId = PageId;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
}
