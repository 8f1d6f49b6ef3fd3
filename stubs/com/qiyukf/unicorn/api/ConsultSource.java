// Stand-in for com.qiyukf.unicorn.api.ConsultSource (七鱼 customer-service chat, an outside service not rebuilt here).
package com.qiyukf.unicorn.api;

public class ConsultSource {

    public String uri;
    public String title;
    public String custom;
    public ProductDetail productDetail;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
