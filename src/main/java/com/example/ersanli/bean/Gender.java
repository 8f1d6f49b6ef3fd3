/*
 * Pairs each gender constant with a one-letter code and a Chinese label.
 */
package com.example.ersanli.bean;

public enum  Gender {
    BOY("Y", "男"), GRIL("X", "女");

    public String EN;
    public String CN;


    Gender(String en, String CN) {
        EN = en;
        this.CN = CN;
    }
}
