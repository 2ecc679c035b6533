package com.belrelio.peacebell.ui.medicine.info;

/**
 * 修改药盒信息
 */
public class UpdateBoxNameRsp {
}
