/*
 * Holds one item of the list that acquireSMS parses its reply into: form identifiers, an operation
 * number, and nested result and status objects. It has only plain getters and setters, with no
 * checks or defaults.
 */
package com.belrelio.peacebell.http.account;

import com.belrelio.peacebell.http.base.models.OperationResult;
import com.belrelio.peacebell.http.base.models.ResponseStatus;

public class AcquireSMSResponse {

    private String formCaption;
    private String formId;
    private String operationNo;
    /**
     * Both nested objects stay null until a setter or deserialization fills them, so readers
     * should check for null.
     */
    private OperationResult operationResult;
    private String pageId;
    private ResponseStatus responseStatus;

    public String getFormCaption() {
        return formCaption;
    }

    public String getFormId() {
        return formId;
    }

    public String getOperationNo() {
        return operationNo;
    }

    public OperationResult getOperationResult() {
        return operationResult;
    }

    public String getPageId() {
        return pageId;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setFormCaption(String formCaption) {
        this.formCaption = formCaption;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setOperationNo(String operationNo) {
        this.operationNo = operationNo;
    }

    public void setOperationResult(OperationResult operationResult) {
        this.operationResult = operationResult;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
}
