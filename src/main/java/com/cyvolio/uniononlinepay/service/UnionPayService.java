/*
 * Entry point for the UnionPay calls: a static block loads the MPI configuration when the class is
 * first used, and each request then goes through validate, which needs a face file name.
 * redService builds the signed parameter map through UnionPayUtil and adds the face file's URL
 * under "action", so the caller can submit it as a redirect form. dirServiceRes posts the same
 * signed map itself and returns the checked reply. Helpers build a Base64 customer info string,
 * check a returned signature, and Base64-decode then inflate a text.
 */
package com.cyvolio.uniononlinepay.service;

import com.unionpay.mpi.MpiConfig;
import com.unionpay.mpi.MpiUtil;
import com.unionpay.mpi.SecureUtil;
import com.cyvolio.uniononlinepay.constant.UnionPayRes;
import com.cyvolio.uniononlinepay.dictonary.CustomerInfo;
import com.cyvolio.uniononlinepay.dictonary.UnionDataDictonary;
import com.cyvolio.uniononlinepay.exception.UnionPayException;
import com.cyvolio.uniononlinepay.util.FaceFileReader;
import com.cyvolio.uniononlinepay.util.UnionPayUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 封装了unionPay的api，方便调用，此类作为统一入口
 */
public class UnionPayService {
    private static final Logger LOG = LoggerFactory.getLogger(UnionPayService.class);

    static {
        // Runs on class load, so every static call below sees a loaded MpiConfig; calling init
        // again calls the loader again.
        init();
    }

    /**
     * 加载配置文件等初始化工作
     */
    public static void init(){
        MpiConfig.getConfig().loadPropertiesFromSrc();
        LOG.info("UnionPayService init success!");
    }

    /**
     * 根据给定的参数，返回跳转所需的参数
     * @param data 银联所有请求参数
     * @return 签名后的请求参数，并在action中附带跳转地址
     * @throws Exception
     */
    public static Map<String ,String> redService(UnionDataDictonary data) throws Exception {
        // Validation comes first, so a missing face file name fails with RTN000001 before any XML
        // resource is read.
        validate(data);
        LOG.info("orderid:{},begin redService,FaceFileName:{}",data.getOrderId(),data.getFaceFileName());

        // The returned map is already signed at this point; "action" is put in afterwards, so it
        // is not part of the signed content.
        Map<String ,String> hiddens = UnionPayUtil.getMapFromParams(data);
        String url = FaceFileReader.getFaceURL(data.getFaceFileName());//从配置文件获取

        // "action" shares the map with the signed fields, so a face file parameter named action
        // would be overwritten by the URL.
        hiddens.put("action",url);
        return hiddens;
    }

    /**
     * 同步方式访问银联，直接返回访问的结果
     * @param data 银联所有请求参数
     * @return 通信成功返回银通所有回传参数
     * @throws Exception
     */
    public static Map<String ,String> dirServiceRes(UnionDataDictonary data) throws Exception {
        validate(data);
        LOG.info("orderid:{},begin dirServiceRes,FaceFileName:{}",data.getOrderId(),data.getFaceFileName());

        String url = FaceFileReader.getFaceURL(data.getFaceFileName());
        Map<String ,String> params = UnionPayUtil.getMapFromParams(data);
        // unionHttpPost throws UnionPayException for a non-200 status, an empty body or a reply
        // whose signature fails, so a map that comes back here has passed MpiUtil.validate.
        return UnionPayUtil.unionHttpPost(url,params,"UTF-8");
    }

    /**
     * 对接口文件名进行验证
     * @param data
     * @throws Exception 如果接口文件名为空时抛出
     */
    public static void validate(UnionDataDictonary data) throws Exception {
        String faceFileName = data.getFaceFileName();
        // Both null and the empty string fail; a name made only of spaces passes.
        if (faceFileName != null && !"".equals(faceFileName)){
            return ;
        }
        LOG.error("===orderId:{},FaceFileName is empty!===",data.getOrderId());
        throw new UnionPayException(UnionPayRes.RTN000001);
    }

    /**
     * 拼接客户信息字段并进行Base64编码
     * @param customerInfo
     * @return
     */
    public static String getCustomer(CustomerInfo customerInfo) {

        String encoding = "UTF-8";
        // Before encoding, the text is "{" plus eight values joined by "|" plus "}"; e.g. with
        // only 01="a" and 03="b" set it becomes {a||b|||||}.
        StringBuffer sf = new StringBuffer("{");

        String customerInfo01 = "";
        // Each null field becomes an empty string, so there are always seven separators and every
        // value keeps its position.
        if(customerInfo.getCustomerInfo01() !=null){customerInfo01 = customerInfo.getCustomerInfo01();}

        String customerInfo02 = "";
        if(customerInfo.getCustomerInfo02() !=null){customerInfo02 = customerInfo.getCustomerInfo02();}

        String customerInfo03 = "";
        if(customerInfo.getCustomerInfo03() !=null){customerInfo03 = customerInfo.getCustomerInfo03();}

        String customerInfo04 = "";
        if(customerInfo.getCustomerInfo04() !=null){customerInfo04 = customerInfo.getCustomerInfo04();}

        String customerInfo05 = "";
        if(customerInfo.getCustomerInfo05() !=null){customerInfo05 = customerInfo.getCustomerInfo05();}

        String customerInfo06 = "";
        if(customerInfo.getCustomerInfo06() !=null){customerInfo06 = customerInfo.getCustomerInfo06();}

        String customerInfo07 = "";
        if(customerInfo.getCustomerInfo07() !=null){customerInfo07 = customerInfo.getCustomerInfo07();}

        String customerInfo08 = "";
        if(customerInfo.getCustomerInfo08() !=null){customerInfo08 = customerInfo.getCustomerInfo08();}

        sf.append(customerInfo01).append("|");
        sf.append(customerInfo02).append("|");
        sf.append(customerInfo03).append("|");
        sf.append(customerInfo04).append("|");
        sf.append(customerInfo05).append("|");
        sf.append(customerInfo06).append("|");
        sf.append(customerInfo07).append("|");
        sf.append(customerInfo08);
        sf.append("}");

        LOG.info("customerInfo is built");
        try {
            // Base64 of the UTF-8 bytes; the encoded bytes are turned into a String with the
            // platform default charset, and Base64 output is ASCII.
            return new String(SecureUtil.base64Encode(sf.toString().getBytes(encoding)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when encoding throws; the stack trace is printed and the caller gets an
        // empty string instead of an exception.
        return "";
    }

    /**
     * Checks the signature of a map received from UnionPay through MpiUtil with UTF-8; the whole
     * map, signature included, is written to the log.
     */
    public static boolean validateSign(Map<String, String> map) {
        LOG.info("validateSign invoking!map:{}",map);
        return MpiUtil.validate(map,"UTF-8");
    }

    public static byte[] base64Decode(String info) throws Exception {
        // Steps run in this order: Base64-decode the UTF-8 bytes of info first, then inflate the
        // result, so the input must be Base64 of deflated data.
        return SecureUtil.inflater(SecureUtil.base64Decode(info.getBytes("UTF-8")));
    }
    public static void main(String[] args) {
        // main decodes this sample with base64Decode and prints it as UTF-8 text.
        String str = "eJw0mHc81Y8X/++1bpmRcSura14urhHZhZtrZ29de49kZt2McAmX7CQzsq69ude+VkbJCOESkULFlfj5fH+/3//vx/tx3u9zzuv1fJ2HOpRUrAAA4AogRE9WI3T6DaY9FgD45woCcAHYAFr6+pIycEkpybt3rfQe3ZW/KyMDl5aTl5eGw+FypiZXAZTGkFUjV4FVI9MQKsAv4C/";
        try {
            System.out.println(new String(base64Decode(str), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
