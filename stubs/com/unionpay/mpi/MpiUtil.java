/*
 * Stand-in for UnionPay's Java SDK (com.unionpay.mpi), which no registry serves: only the members
 * that uniononlinepay calls, written from its callers with the JDK.
 */
package com.unionpay.mpi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 报文签名、验签与应答解析
 */
public class MpiUtil {

    private static final String ALGORITHM = "SHA256withRSA";

    public static void sign(Map<String, String> data, String encoding) throws GeneralSecurityException, IOException {
        sign(data, encoding, MpiConfig.getConfig());
    }

    /**
     * 放入certId（签名证书序列号）和signature（对除signature外按key排序的key=value&...做RSA SHA-256签名，再base64）
     */
    public static void sign(Map<String, String> data, String encoding, MpiConfig config)
            throws GeneralSecurityException, IOException {
        data.put("certId", config.getSignCertId());
        Signature signer = Signature.getInstance(ALGORITHM);
        signer.initSign(config.getSignKey());
        signer.update(signedText(data).getBytes(encoding));
        data.put("signature", Base64.getEncoder().encodeToString(signer.sign()));
    }

    public static boolean validate(Map<String, String> data, String encoding) {
        return validate(data, encoding, MpiConfig.getConfig());
    }

    /**
     * signature缺失、无法解析或与验签证书不符时为false
     */
    public static boolean validate(Map<String, String> data, String encoding, MpiConfig config) {
        String signature = data.get("signature");
        if (signature == null) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance(ALGORITHM);
            verifier.initVerify(config.getValidateKey());
            verifier.update(signedText(data).getBytes(encoding));
            return verifier.verify(Base64.getDecoder().decode(signature));
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * 解析key=value&key=value，每对在第一个'='处分开
     */
    public static Map<String, String> coverResultString2Map(String result) {
        Map<String, String> map = new HashMap<String, String>();
        for (String pair : result.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        return map;
    }

    private static String signedText(Map<String, String> data) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(data).entrySet()) {
            if (!"signature".equals(e.getKey())) {
                text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return text.toString();
    }
}
