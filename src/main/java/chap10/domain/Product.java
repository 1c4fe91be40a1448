/*
 * The product that ProductServlet looks up and edits, stored in the PRODUCT table with its code
 * as the primary key.
 */
package chap10.domain;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Productクラス。
 */
@Entity
public class Product {

    /** 商品コード。 */
    @Id
    private String code;

    /** 商品名。 */
    private String name;

    /** 価格。 */
    private Integer price;

    /** @return 商品コード */
    public String getCode() {
        return code;
    }

    /** @param code 商品コード */
    public void setCode(String code) {
        this.code = code;
    }

    /** @return 商品名 */
    public String getName() {
        return name;
    }

    /** @param name 商品名 */
    public void setName(String name) {
        this.name = name;
    }

    /** @return 価格 */
    public Integer getPrice() {
        return price;
    }

    /** @param price 価格 */
    public void setPrice(Integer price) {
        this.price = price;
    }
}
