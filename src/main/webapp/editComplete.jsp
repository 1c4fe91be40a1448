<%@ page contentType="text/html; charset=Windows-31J" pageEncoding="UTF-8" %>
<html>
<head><title>更新完了</title></head>
<body>
商品情報を更新しました。<br>
<a href="index.jsp">戻る</a>
</body>
</html>
