/*
 * Builds and sends UnionPay requests from a UnionDataDictonary. getMapFromParams takes parameter
 * names and defaults from the face file, reads each matching field of the data object by
 * reflection, fills the gaps with defaults and then signs the map with MpiUtil. unionHttpPost
 * sends such a map and turns the reply into a map whose signature it checks. EXPPARAM lists the
 * names that may stay null before signing, and mapToBean copies string values back into a bean's
 * fields by name.
 */
package com.cyvolio.uniononlinepay.util;

import com.unionpay.mpi.HttpClient;
import com.unionpay.mpi.MpiUtil;
import com.cyvolio.uniononlinepay.constant.UnionPayRes;
import com.cyvolio.uniononlinepay.dictonary.UnionDataDictonary;
import com.cyvolio.uniononlinepay.exception.UnionPayException;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 银联工具类，辅助unionPayService，使之代码更加清晰
 */
public class UnionPayUtil {
    private static Logger log = LoggerFactory.getLogger(UnionPayUtil.class);

    public static final String ENCODING = "UTF-8";
    /**
     * certId and signature may have neither a value nor a default; getMapFromParams puts them in
     * as null before MpiUtil.sign runs.
     */
    public static final String[] EXPPARAM = {"certId","signature"};

    /**
     * 根据xml的规范得到所有的参数，并把对应的参数得到值，把参数封装到一个map对象种，并设置签名，证书等信息，最终返回map
     * @param data
     * @return
     * @throws Exception
     */
    public static Map<String ,String> getMapFromParams(UnionDataDictonary data) throws Exception {

        String faceFileName = data.getFaceFileName();
        Map<String ,String> res = new HashMap<String ,String>();

        Map<String ,String> params = FaceFileReader.getMustParamMap(faceFileName);//得到所有接口要求的参数

        log.info("接口名:" + faceFileName + ",一共需要发送" + params.size() + "个参数");

        Iterator<String> it = params.keySet().iterator();
        //循环赋值
        //利用反射，把data里的接口方法赋值
        while(it.hasNext()){
            String param = it.next();
            String dvalue = params.get(param);
            // Every face file parameter name must be a field declared on UnionDataDictonary
            // itself, or NoSuchFieldException is thrown; the cast below needs that field to be a
            // String.
            Field field = UnionDataDictonary.class.getDeclaredField(param);
            field.setAccessible(true);
            String value =  (String)field.get(data);

            // Precedence is the value on data, then null for EXPPARAM names, then the face file
            // default; e.g. a null field with dvalue "x" gives "x", and with no dvalue it throws
            // RTN000002.
            if(value != null){
                res.put(param,value);
                continue;
            }
            //如果是expParam，则允许为空
            if(isExpParam(param)){
                res.put(param,null);
                continue;
            }
            if(dvalue == null || "".equals(dvalue)){
                String message = "according to faceFile["+faceFileName+"] param [" + param + "] can not be null!";
                throw new UnionPayException(UnionPayRes.RTN000002.getCode(), message);
            }
            res.put(param,dvalue);
        }
        //签名
        MpiUtil.sign(res,ENCODING);
        return res;
    }

    /**
     * 同步处理方式，通过http请求访问银联，返回结果
     * @param url
     * @param params
     * @param encoding
     * @return
     * @throws Exception
     */
    public static Map<String ,String> unionHttpPost(String url,Map<String ,String> params,String encoding) throws Exception {
        log.info("======invoking url["+url+"]"+"sending params"+params.keySet()+" using encoding["+encoding+"]=======");
        HttpClient hc = new HttpClient(url,5000,30000);
        int status = hc.send(params, encoding);
        // Three different errors follow: RTN000003 for any status but 200, RTN000004 for a 200
        // with a null or empty body, and RTN000005 when the reply's signature does not check.
        if (200 == status) {
            String result = hc.getResult();
            log.info("\n=======Url return result["+result+"]========");
            if (result != null && !"".equals(result)) {
                // The raw reply is converted to a map by MpiUtil, and only that map is checked and
                // returned.
                Map<String ,String> resData = MpiUtil.coverResultString2Map(result);//转换成map
                log.info("======After convert map is["+resData+"]========");
                if (MpiUtil.validate(resData, encoding)) {
                    return resData;
                } else {
                    throw new UnionPayException(UnionPayRes.RTN000005);
                }
            } else {
                String message = "Connect to url["+url+"] fail,response is null";
                throw new UnionPayException(UnionPayRes.RTN000004.getCode(), message);
            }
        }
        String message = "Connect to url["+url+"] fail,status is ["+status+"]";
        throw new UnionPayException(UnionPayRes.RTN000003.getCode(), message);
    }

    /**
     * 是否为允许为空的签名、证书参数
     * @param paramName
     * @return
     */
    public static boolean isExpParam(String paramName){
        // Exact, case-sensitive match against the two names in EXPPARAM.
        for (int i = 0 ; i < EXPPARAM.length ; i++){
            if(EXPPARAM[i].equals(paramName)){return true;}
        }
        return false;
    }

    /**
     * map对象转成bean对象
     * @param map
     * @param clazz
     * @return
     * @throws NoSuchFieldException
     * @throws IllegalAccessException
     */
    public static Object mapToBean(Map<String,String> map,Class<?> clazz) throws Exception {
        // clazz needs an accessible no-argument constructor; each map key must be a field declared
        // on clazz itself whose type accepts a String, or getDeclaredField or set throws.
        Object obj = clazz.newInstance();
        Iterator<String> it = map.keySet().iterator();
        while(it.hasNext()){
            String key = it.next();
            String value = map.get(key);
            Field field = clazz.getDeclaredField(key);
            if(field == null){continue;}
            field.setAccessible(true);
            field.set(obj,value);
        }
        return obj;
    }
}
