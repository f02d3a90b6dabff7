/*
 * Stand-in for UnionPay's Java SDK (com.unionpay.mpi), which no registry serves: only the members
 * that uniononlinepay calls, written from its callers with the JDK.
 */
package com.unionpay.mpi;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Properties;

/**
 * SDK配置：签名私钥及其证书序列号，验签公钥
 */
public class MpiConfig {

    private static final MpiConfig CONFIG = new MpiConfig();

    private PrivateKey signKey;
    private String signCertId;
    private PublicKey validateKey;

    public static MpiConfig getConfig() {
        return CONFIG;
    }

    /**
     * 从classpath读取mpi.properties，加载签名证书和验签证书
     */
    public void loadPropertiesFromSrc() {
        try (InputStream in = MpiConfig.class.getClassLoader().getResourceAsStream("mpi.properties")) {
            Properties p = new Properties();
            p.load(in);
            loadKeys(p.getProperty("mpi.signCert.path"), p.getProperty("mpi.signCert.pwd"),
                    p.getProperty("mpi.validateCert.path"));
        } catch (Exception e) {
            throw new IllegalStateException("can not load mpi.properties: " + e, e);
        }
    }

    /**
     * 加载PKCS12签名证书（取第一个别名）和X.509验签证书；网关替身也用它加载自己的一套
     */
    public void loadKeys(String signPath, String signPwd, String validatePath) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(signPath)) {
            ks.load(in, signPwd.toCharArray());
        }
        String alias = ks.aliases().nextElement();
        signKey = (PrivateKey) ks.getKey(alias, signPwd.toCharArray());
        signCertId = ((X509Certificate) ks.getCertificate(alias)).getSerialNumber().toString();
        try (InputStream in = new FileInputStream(validatePath)) {
            validateKey = CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey();
        }
    }

    PrivateKey getSignKey() {
        return signKey;
    }

    String getSignCertId() {
        return signCertId;
    }

    PublicKey getValidateKey() {
        return validateKey;
    }
}
