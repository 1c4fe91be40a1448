<%@ page contentType="text/html; charset=Windows-31J" pageEncoding="UTF-8" %>
<html>
<head><title>商品検索</title></head>
<body>
<form action="ProductServlet" method="post">
<input type="hidden" name="mode" value="select">
商品コード：<input type="text" name="productCode">
<input type="submit" value="検索">
</form>
</body>
</html>
