/*
 * Starts the application once in embedded TomEE and posts the pages' forms to ProductServlet
 * over HTTP, through the real bean and the in-memory database with its sample products.
 */
package chap10.web;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ProductServletTestクラス。
 */
public class ProductServletTest {

    /** アプリケーションを実行する組み込みTomEE。 */
    private static Container container;

    @BeforeClass
    public static void start() {
        // The application is deployed once for the whole class, so every test shares one server
        // and one database, and changes made by one test stay visible to the others.
        container = new Container(new Configuration().randomHttpPort());
        container.deployClasspathAsWebApp("/chap10", new File("src/main/webapp"));
    }

    @AfterClass
    public static void stop() {
        container.close();
    }

    /** 名前と値を交互に並べたパラメータをWindows-31JでPOSTし、応答のページを返す。 */
    private static String post(String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        // Parameters come in name/value pairs, and an odd count would throw on params[i + 1]; for
        // example ("mode", "select") builds "mode=select&", keeping the trailing '&'.
        for (int i = 0; i < params.length; i += 2) {
            body.append(params[i]).append('=')
                .append(URLEncoder.encode(params[i + 1], "Windows-31J")).append('&');
        }
        URL url = new URL("http://localhost:" + container.getConfiguration().getHttpPort()
                + "/chap10/ProductServlet");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Enabling output turns the request into a POST with the encoded body.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("Windows-31J"));
        }
        // If the servlet answered with an error status, getInputStream would throw, so the pages
        // checked here must come back as normal responses.
        try (InputStream in = connection.getInputStream()) {
            // The "\\A" delimiter makes next() return the whole response as one token.
            return new Scanner(in, "Windows-31J").useDelimiter("\\A").next();
        }
    }

    @Test
    public void selectShowsProductOrNotFound() throws Exception {
        String page = post("mode", "select", "productCode", "A001");
        assertTrue(page, page.contains("value=\"ボールペン\"") && page.contains("value=\"120\""));
        assertTrue(post("mode", "select", "productCode", "Z999").contains("商品が見つかりませんでした。"));
    }

    @Test
    public void editStoresProductAndRejectsBadPrice() throws Exception {
        String page = post("mode", "edit", "productCode", "A002", "productName", "方眼ノート", "price", "250");
        assertTrue(page, page.contains("商品情報を更新しました。"));
        // Neither a non-numeric price nor an empty one may overwrite the stored product, so the
        // select that follows still expects the values from the first edit.
        for (String price : new String[] {"12a", ""}) {
            page = post("mode", "edit", "productCode", "A002", "productName", "x", "price", price);
            assertTrue(page, page.contains("処理中にエラーが発生しました。"));
        }
        page = post("mode", "select", "productCode", "A002");
        assertTrue(page, page.contains("value=\"方眼ノート\"") && page.contains("value=\"250\""));
    }

    @Test
    public void badOrMissingModeGivesErrorPage() throws Exception {
        assertTrue(post("mode", "delete").contains("処理モードが不正です。"));
        // A missing mode yields the general error page, not the bad-mode message.
        assertTrue(post("productCode", "A001").contains("処理中にエラーが発生しました。"));
    }
}
