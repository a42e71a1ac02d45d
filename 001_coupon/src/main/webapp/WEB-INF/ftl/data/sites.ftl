<?xml version="1.0" encoding="UTF-8"?>
<sites>
<#list businesses![] as b>
<site>
<id>${b.id?c}</id>
<name>${(b.name!)?xml}</name>
<site>${(b.site!)?xml}</site>
<url>${(b.businessURL!)?xml}</url>
</site>
</#list>
</sites>
