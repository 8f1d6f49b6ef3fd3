// Stand-in for com.qiyukf.unicorn.api.ProductDetail (七鱼 customer-service chat, an outside service not rebuilt here).
package com.qiyukf.unicorn.api;

public class ProductDetail {
}
