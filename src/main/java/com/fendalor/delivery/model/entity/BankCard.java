/*
 * Holds the rider's withdrawal accounts as a records list of RecordsBean entries. Each entry
 * carries an id, the account kind, the account number and the holder's name. Both classes are
 * Serializable, so the list or a single account can be put in an Intent extra.
 */
package com.fendalor.delivery.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The rider's withdrawal accounts from /bank/list. bankName is "支付宝" or "微信".
 */
public class BankCard implements Serializable {
    /**
     * Stays null until setRecords is called or a reply fills it, so check it before iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean implements Serializable {
        /**
         * Reads 0 when the reply has no id.
         */
        private int id;
        private String bankName;
        private String accountNumber;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
