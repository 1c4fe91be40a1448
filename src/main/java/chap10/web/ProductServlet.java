/*
 * Handles POST requests that either look up a product by code for editing or save an edited
 * product, then forwards to a JSP chosen by the outcome. doPost hands every request to
 * handleRequest, which sets resultPage and any request attributes ("product" or "errorInfo") the
 * JSP reads, then calls forward. Any exception thrown while reading parameters or calling the EJB
 * is caught, logged and routed to the error page.
 */
package chap10.web;

import chap10.domain.Product;
import chap10.logic.ProductLogic;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ProductServletクラス。
 */
@WebServlet("/ProductServlet")
public class ProductServlet extends HttpServlet {

    /** ロガー。 */
    private static final Logger logger = Logger.getLogger(ProductServlet.class.getName());

    /** 商品情報に関する業務処理を実行するEJB。 */
    @EJB
    private ProductLogic productLogic;

    /**
     * POSTリクエストを処理する。
     * @param request 要求パラメータ
     * @param response 要求に対する応答
     */
    @Override
    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        // All work goes through handleRequest, so the target page is decided in one place.
        handleRequest(request, response);
    }

    /**
     * ProductServletの処理本体。
     * @param request 要求パラメータ
     *        入力パラメータの読み込みとEJBの実行結果を格納した
     *        リクエストスコープのデータを参照する場合に使用される
     * @param response 要求に対する応答
     *        遷移先を指定する場合はこのオブジェクトを用いる
     * @exception ServletException Servletの実行時に異常があった場合
     * @exception IOException 入出力エラーが発生した場合
     */
    private void handleRequest(HttpServletRequest request, 
            HttpServletResponse response) throws ServletException, IOException {

        // This stays the target whenever no branch below assigns another page.
        String resultPage = "error.jsp";    // デフォルトの遷移先を設定

        // The try also covers reading parameters, so a missing mode (getParameter returns null,
        // and equals then throws) or a bad price ends on the error page.
        try {
            /* ログレベルがFINEの場合は、レベルFINEでログ出力 */
            if (logger.isLoggable(Level.FINE)) {
                // The isLoggable check skips building the message string when FINE is off.
                logger.fine("productLogic instance is=" + productLogic);
            }

            // リクエストの文字コードを設定
            request.setCharacterEncoding("Windows-31J");

            // 処理モードを取得
            String mode = request.getParameter("mode");

            // 選択処理の場合
            if (mode.equals("select")) {
                // 商品コードを取得
                String productCode = request.getParameter("productCode");
    
                // 商品情報を検索
                Product product = productLogic.selectProduct(productCode);
    
                // A null from selectProduct means no product has that code; a found product
                // reaches productEdit.jsp through the request attribute "product".
                if (product != null) {
                    request.setAttribute("product", product);
                    resultPage = "productEdit.jsp";
                } else {
                    request.setAttribute("errorInfo", "商品が見つかりませんでした。");
                    resultPage = "error.jsp";
                }
            // 編集処理の場合
            } else if (mode.equals("edit")) {
                // 商品情報を取得
                String productCode = request.getParameter("productCode");
                String productName = request.getParameter("productName");
                // Integer.valueOf throws NumberFormatException for input such as "" or "12a",
                // which the catch below handles.
                Integer price = Integer.valueOf(request.getParameter("price"));
    
                // The Product is built straight from the request values, with no checks beyond the
                // price parse.
                Product product = new Product();
                product.setCode(productCode);
                product.setName(productName);
                product.setPrice(price);
    
                // 商品情報を更新
                productLogic.updateProduct(product);
    
                // editComplete.jsp is reached only when updateProduct returns without throwing.
                resultPage = "editComplete.jsp";

            } else {
                // Any mode other than "select" or "edit" ends here.
                request.setAttribute("errorInfo", "処理モードが不正です。");
                resultPage = "error.jsp";
            }

        } catch (Exception e) {
            /* 処理中に例外発生した場合はエラー画面に遷移 */
            logger.severe(e.getMessage());
            // Users see only this generic message; the exception text goes only to the log.
            request.setAttribute("errorInfo", "処理中にエラーが発生しました。");
            resultPage = "error.jsp";
        }

        // 指定したJSPに、制御を渡す
        forward(resultPage, request, response);
    }



    /**
     * 制御を渡す。
     * @param target 遷移先。jsp形式のURL
     * @param request 要求パラメータ。
     *        遷移先で必要となるリクエストスコープのデータを設定している
     * @param response 要求に対する応答。
     *        遷移先を指定する場合はこのオブジェクトを用いる
     * @exception ServletException jsp実行時に異常があった場合
     * @exception IOException jspで入出力エラーが発生した場合
     */
    private void forward(String target, HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException, IOException {

        // The "/" prefix resolves the target from the context root, so "error.jsp" becomes
        // "/error.jsp".
        ServletContext context = getServletContext();
        context.getRequestDispatcher("/" + target).forward(request, response);
    }
}
