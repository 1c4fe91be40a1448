<%@ page contentType="text/html; charset=Windows-31J" pageEncoding="UTF-8" %>
<html>
<head><title>エラー</title></head>
<body>
${errorInfo}<br>
<a href="index.jsp">戻る</a>
</body>
</html>
