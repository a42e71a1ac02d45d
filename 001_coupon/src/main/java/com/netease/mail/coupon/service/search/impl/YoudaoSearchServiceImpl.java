/*
 * Queries a remote search host over HTTP for keywords related to a term and for coupon search
 * results, parsing each XML reply into a JDOM Document. Both methods build a URL from the
 * configured host and the URL-encoded keyword, reject a null or empty body, and parse with a
 * SAXBuilder that loads no external DTD or entities. HTTP, I/O and parse failures are logged and
 * rethrown as ServerException with code "500", so callers see one exception type. Both methods
 * share one client instance.
 */
package com.netease.mail.coupon.service.search.impl;

import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.service.search.YoudaoSearchService;
import com.netease.mail.coupon.utils.common.WebServiceClient;

import java.io.IOException;
import java.io.StringReader;
import java.net.URLEncoder;

import org.apache.commons.httpclient.HttpException;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component("youdaoSearchService")
public class YoudaoSearchServiceImpl implements YoudaoSearchService{

    /**
     * The client is taken once from the factory when the component is built and reused by both
     * methods.
     */
    private final WebServiceClient client = WebServiceClient.Factory.getClient();

    @Value("${youdao.host}")
    private String youdaoHost;

    private static final Logger logger = Logger.getLogger(YoudaoSearchServiceImpl.class);

    @Override
    public Document relateQuery(String keyword) throws ServerException {

        try {
            // The keyword is encoded as UTF-8 so spaces, ampersands and non-ASCII characters
            // cannot break the query string.
            String ret = client.execute("http://" + youdaoHost + "/relateQuery?q="+URLEncoder.encode(keyword, "UTF-8")+"&ue=utf8"+"&doctype=xml"+"&ak=YOUR_API_KEY"+"&keyfrom=YOUR_APP_ID");
            // A null or empty body is rejected before parsing, with its own message, separate from
            // the parse-failure path below.
            if (ret == null || ret.length() == 0) {
                logger.error("youdao-relate-failed, key:"+keyword+", result:"+"server returns null");
                throw new ServerException("500","server returns null");
            }
            org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder();
            // External DTDs are not loaded, so parsing never fetches extra resources named in the
            // reply.
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // do not resolve external entities in the remote response
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document doc = builder.build(new StringReader(ret));

            return doc;

        } catch (HttpException e) {
            logger.error("youdao-relate-failed, key:"+keyword, e);
            throw new ServerException("500");
        } catch (IOException e) {
            logger.error("youdao-relate-failed, key:"+keyword, e);
            throw new ServerException("500");
        } catch (JDOMException e) {
            // Unlike the transport branches, this log line does not include the keyword.
            logger.error("youdao-relate-failed, reason: parse xml failed.", e);
            throw new ServerException("500","data parse failed");
        }
    }

    @Override
    public Document searchItem(String keyword, int start, int length) throws ServerException {

        try {

            // start and length are appended as plain integers and select the window of results,
            // for example start 20 and length 10 for the third page of ten.
            String ret = client.execute("http://" + youdaoHost + "/coupon?q="+URLEncoder.encode(keyword, "UTF-8")+"&start="+start+"&length="+length+"&ue=utf8"+"&doctype=xml"+"&ak=YOUR_API_KEY"+"&keyfrom=YOUR_APP_ID");
            if (ret == null || ret.length() == 0) {
                logger.error("youdao-search-failed, key:"+keyword+", result:"+"server returns null");
                throw new ServerException("500","server returns null");
            }
            org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder();
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // do not resolve external entities in the remote response
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // Same parser setup as relateQuery, so both replies are read under the same
            // restrictions.
            Document doc = builder.build(new StringReader(ret));

            return doc;
        } catch (HttpException e) {
            // The log carries the keyword, start and length so the failed window can be
            // identified.
            logger.error("youdao-search-failed, key:"+keyword+","+start+","+length, e);
            throw new ServerException("500");
        } catch (IOException e) {
            logger.error("youdao-search-failed, key:"+keyword+","+start+","+length, e);
            throw new ServerException("500");
        } catch (JDOMException e) {
            logger.error("youdao-search-failed, reason: parse xml failed.", e);
            throw new ServerException("500","data parse failed");
        }

    }
}
