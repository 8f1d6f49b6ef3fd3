/*
 * A bank entry for a pickerview. The picker shows getPickerViewText, which returns bankName, while
 * bankNum stays alongside for the caller to read.
 */
package com.example.ersanli.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

public class CardBean implements IPickerViewData {

    private String bankName;
    private String bankNum;

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNum() {
        return bankNum;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    @Override
    public String getPickerViewText() {
        return bankName;
    }
}
