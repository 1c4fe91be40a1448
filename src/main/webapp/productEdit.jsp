<%@ page contentType="text/html; charset=Windows-31J" pageEncoding="UTF-8" %>
<html>
<head><title>商品編集</title></head>
<body>
<form action="ProductServlet" method="post">
<input type="hidden" name="mode" value="edit">
<input type="hidden" name="productCode" value="${product.code}">
商品コード：${product.code}<br>
商品名：<input type="text" name="productName" value="${product.name}"><br>
価格：<input type="text" name="price" value="${product.price}"><br>
<input type="submit" value="更新">
</form>
</body>
</html>
