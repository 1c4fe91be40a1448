/*
 * The stateless session bean that ProductServlet calls to read and store products through JPA.
 */
package chap10.logic;

import chap10.domain.Product;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * ProductLogicクラス。
 */
@Stateless
public class ProductLogic {

    /** 商品情報を格納するデータベースのエンティティマネージャ。 */
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * 商品情報を検索する。
     * @param productCode 商品コード
     * @return 商品情報。該当する商品がない場合はnull
     */
    public Product selectProduct(String productCode) {
        return entityManager.find(Product.class, productCode);
    }

    /**
     * 商品情報を更新する。
     * @param product 商品コード、新しい商品名と価格を持つ商品情報
     */
    public void updateProduct(Product product) {
        entityManager.merge(product);
    }
}
