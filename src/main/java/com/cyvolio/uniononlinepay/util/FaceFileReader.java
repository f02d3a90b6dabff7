/*
 * Reads face files: XML resources under the UnionPayFaces.FACEPACKAGE classpath prefix, each
 * describing one UnionPay interface. Each method opens and parses the file anew with dom4j. The
 * param elements give the required parameter names, optionally with default values. The service
 * element gives a URL key, resolved through UnionPayProp, and a redirect flag. UnionPayUtil uses
 * the parameter map to build requests, and UnionPayService uses the URL as the target.
 */
package com.cyvolio.uniononlinepay.util;

import com.cyvolio.uniononlinepay.constant.UnionPayFaces;
import com.cyvolio.uniononlinepay.constant.UnionPayProp;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FaceFileReader {
    private static final Logger LOG = LoggerFactory.getLogger(FaceFileReader.class);
    /**
     * parse the given face file,then get this request must params list
     * @return list
     * @throws Exception
     */
    public static List<String> getMustParamsList(String fileName) throws Exception{
        // Names follow the document order of the param elements; duplicates are kept.
        List<String> list = new ArrayList<String >();
        SAXReader reader = new SAXReader();
        // The name is relative to the xml package folder, e.g. "a.xml" resolves to
        // com/cyvolio/uniononlinepay/xml/a.xml.
        InputStream is = FaceFileReader.class.getClassLoader().getResourceAsStream(UnionPayFaces.FACEPACKAGE + fileName);
        Document document = reader.read(is);
        // //service/param matches param elements directly under any service element in the file.
        List<Node> nodeList = document.selectNodes("//service/param");
        for(int i = 0 ; i < nodeList.size() ; i++){
            Element param = (Element) nodeList.get(i);
            // A param without a name child throws a NullPointerException here, whereas
            // getMustParamMap skips it.
            String name = param.element("name").getText(); //  <name>version</name>
            list.add(name);
        }
        return list;
    }

    /**
     * 根据文件规范获取所有接口参数，并匹配默认值，返回Map对象
     * @param fileName
     * @return
     * @throws Exception
     */
    public static Map<String,String> getMustParamMap(String fileName) throws Exception {
        // HashMap, so callers iterate in no particular order rather than file order; a repeated
        // name keeps the last default.
        Map<String,String> map = new HashMap<String, String>();
        SAXReader reader = new SAXReader();
        InputStream is = FaceFileReader.class.getClassLoader().getResourceAsStream(UnionPayFaces.FACEPACKAGE + fileName);
        Document document = reader.read(is);
        List<Node> nodeList = document.selectNodes("//service/param");
        for(int i = 0 ; i < nodeList.size() ; i++){
            Element param = (Element) nodeList.get(i);
            Element name = param.element("name");
            Element dvalue = param.element("dvalue");
            if(name == null){continue;}
            // An absent or empty dvalue is stored as null, which UnionPayUtil reads as "no
            // default", so that field must then be set on the data object.
            if(dvalue == null || "".equals(dvalue.getText())){
                map.put(name.getText(),null);
            }else{
                //<dvalue>unionOnlinLink()</dvalue>  得到对应的值
                map.put(name.getText(),dvalue.getText());
            }
        }
        return map;
    }

    /**
     * 从配置文件中获取
     * @param fileName
     * @return
     * @throws Exception
     */
    public static String getFaceURL(String fileName) throws Exception {
        SAXReader reader = new SAXReader();
        InputStream is = FaceFileReader.class.getClassLoader().getResourceAsStream(UnionPayFaces.FACEPACKAGE + fileName);
        Document document = reader.read(is);
        Node node = document.selectSingleNode("//service");
        // The url attribute holds a property key, not an address; e.g. url="x" yields whatever
        // UnionPayProp returns for x.
        String urlTemp = node.valueOf("@url");
        String url = UnionPayProp.getProperties(urlTemp);
        LOG.info("urlTemp:{},url:{}",urlTemp,url);
        return url;
    }

    /**
     * Only the exact text "true" in the redirect attribute gives true; "TRUE", a missing attribute
     * (valueOf gives "") or any other value gives false.
     */
    public static boolean getFaceAction(String fileName) throws Exception {
        SAXReader reader = new SAXReader();
        InputStream is = FaceFileReader.class.getClassLoader().getResourceAsStream(UnionPayFaces.FACEPACKAGE + fileName);
        Document document = reader.read(is);
        Node node = document.selectSingleNode("//service");
        String reFlag = node.valueOf("@redirect");
        if("true".equals(reFlag)){return true;}
        return false;
    }
}
