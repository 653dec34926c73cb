// Stand-in for the HMS agent's pay sign helper (billing service, not part of this project). It
// signs for real: SHA256withRSA over the sorted key=value pairs of the entity's non-empty fields
// but sign, Base64; keys are Base64 PKCS#8 (private) and X.509 (public).
package com.huawei.android.hms.agent.pay;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

public class PaySignUtil {
    private static final String ALGORITHM = "SHA256withRSA";

    public static String calculateSignString(Object entity, String privateKey) {
        return sign(signContent(entity), privateKey);
    }

    public static boolean checkSign(Object entity, String publicKey) {
        try {
            Field sign = entity.getClass().getDeclaredField("sign");
            return verify(signContent(entity), (String) sign.get(entity), publicKey);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    private static String signContent(Object entity) {
        Map<String, String> pairs = new TreeMap<String, String>();
        try {
            for (Field field : entity.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object value = field.get(entity);
                if (!Modifier.isStatic(field.getModifiers()) && !"sign".equals(field.getName())
                        && value != null && !"".equals(value.toString())) {
                    pairs.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> pair : pairs.entrySet()) {
            content.append(content.length() == 0 ? "" : "&").append(pair.getKey()).append('=').append(pair.getValue());
        }
        return content.toString();
    }

    public static String sign(String content, String privateKey) {
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initSign(KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new IllegalArgumentException("sign failed", e);
        }
    }

    public static boolean verify(String content, String sign, String publicKey) {
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(sign));
        } catch (Exception e) {
            return false;
        }
    }
}
