package com.midelia.zhwy.vo;

/**
 * Parameters of a verification SMS: the code and the product name.
 */
public class SmsBean {
    /**
     * Text rather than a number, so leading zeros of the code are kept.
     */
    private String code;
    private String product;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }
}
