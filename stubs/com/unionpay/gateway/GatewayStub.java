/*
 * Stand-in for the UnionPay online payment gateway, which can't be had here: a plain HTTP server on
 * 127.0.0.1 serving the four addresses of mpi.properties, so that the library's jobs can run. It
 * answers as the gateway's 5.0.0 interface does, signed with its own test key (stubs/keys), and
 * never takes a payment: a consume answers 05 and a consume query 34.
 */
package com.unionpay.gateway;

import com.sun.net.httpserver.HttpServer;
import com.unionpay.mpi.MpiConfig;
import com.unionpay.mpi.MpiUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Scanner;
import java.util.Set;
import java.util.zip.DeflaterOutputStream;

/**
 * 银联网关替身：验签、按交易类型应答、签名
 */
public class GatewayStub {

    private static final String ENCODING = "UTF-8";
    private static final String[] URL_KEYS = {"mpi.frontTransUrl", "mpi.backTransUrl", "mpi.singleQueryUrl", "mpi.fileTransUrl"};

    /** 网关自己的签名证书和验签用的商户证书，路径相对项目根目录 */
    private static final String SIGN_CERT = "stubs/keys/gateway.p12";
    private static final String SIGN_PWD = "123456";
    private static final String MERCHANT_CERT = "stubs/keys/merchant.cer";

    /** 已受理的请求，一行一个：orderId,txnType,txnAmt */
    private final StringBuilder taken = new StringBuilder();
    private final MpiConfig keys = new MpiConfig();

    /**
     * @param args 端口，缺省为mpi.properties里网关地址的端口
     */
    public static void main(String[] args) throws Exception {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("UnionPay gateway stand-in listening on " + server.getAddress());
    }

    /**
     * 在127.0.0.1上启动；port为0时用mpi.properties里网关地址的端口
     */
    public static HttpServer start(int port) throws Exception {
        ResourceBundle mpi = ResourceBundle.getBundle("mpi");
        Set<String> paths = new HashSet<String>();
        for (String key : URL_KEYS) {
            URL url = new URL(mpi.getString(key));
            paths.add(url.getPath());
            port = port == 0 ? url.getPort() : port;
        }
        GatewayStub gateway = new GatewayStub();
        gateway.keys.loadKeys(SIGN_CERT, SIGN_PWD, MERCHANT_CERT);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Each of the four addresses gets the same signed key=value text, including the front
        // address. The real gateway's front address receives the cardholder's browser post and
        // answers with its payment page.
        server.createContext("/", exchange -> {
            if (!paths.contains(exchange.getRequestURI().getPath())) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body;
            try (Scanner form = new Scanner(exchange.getRequestBody(), ENCODING).useDelimiter("\\A")) {
                body = gateway.answer(form.hasNext() ? form.next() : "").getBytes(ENCODING);
            } catch (Exception e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "text/plain;charset=" + ENCODING);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /**
     * 回显请求的要素（certId、signature除外），加上respCode、respMsg，文件传输另加fileContent，再签名
     */
    private String answer(String form) throws Exception {
        Map<String, String> res = MpiUtil.coverResultString2Map(form);
        for (Map.Entry<String, String> e : res.entrySet()) {
            e.setValue(URLDecoder.decode(e.getValue(), ENCODING));
        }
        boolean signed = MpiUtil.validate(res, ENCODING, keys);
        String txnType = res.get("txnType");
        res.remove("certId");
        res.remove("signature");
        if (!signed) {
            res.put("respCode", "11");
            res.put("respMsg", "signature check failed");
        } else if ("01".equals(txnType)) {
            res.put("respCode", "05");
            res.put("respMsg", "accepted, never paid by this stand-in");
        } else if ("00".equals(txnType)) {
            res.put("respCode", "34");
            res.put("respMsg", "no such transaction");
        } else {
            res.put("respCode", "00");
            res.put("respMsg", "success");
        }
        if (signed && "76".equals(txnType)) {
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            try (DeflaterOutputStream out = new DeflaterOutputStream(file)) {
                out.write(taken.toString().getBytes(ENCODING));
            }
            res.put("fileContent", Base64.getEncoder().encodeToString(file.toByteArray()));
        }
        if (signed) {
            taken.append(res.get("orderId")).append(',').append(txnType).append(',').append(res.get("txnAmt")).append('\n');
        }
        MpiUtil.sign(res, ENCODING, keys);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : res.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return text.toString();
    }
}
