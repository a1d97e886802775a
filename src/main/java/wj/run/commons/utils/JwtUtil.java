/*
 * Issues HS512-signed JWTs that carry a subject, a userId claim, a roles claim and an expiry. It
 * also turns tokens back into Claims, either from a string the caller passes or from the
 * Authorization header of the current request, fetched through RequestUtils. The creating
 * overloads all end in the five-argument builder, and the string parsers end in a three-argument
 * parser, while get and getClaims read the header themselves. A token only verifies with the same
 * key bytes that signed it.
 */
package wj.run.commons.utils;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.time.Instant;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * java_jwt
 */
public class JwtUtil {
    private static final Logger log = LoggerFactory.getLogger(JwtUtil.class);
    //过期时间
    public static final long EXPIRATION_TIME = 43200000;
    // JWT 密码 私钥
    public static final String SECRET = "secret";
    // Token 前缀
    public static final String TOKEN_PREFIX = "bearer";
    // TokenUp 前缀
    public static final String TOKEN_PREFIX_UPPERCASE = "Bearer";
    // 存放Token 的 heder key
    public static final String TOKEN_HEADER = "Authorization";
    /**
     * Claim name written by createAuthentication and read back by getUserId and both
     * getUserId8ParseAuthentication methods.
     */
    public static final String KEY_OF_USER_ID = "userId";
    public static final String KEY_OF_NICK_NAME = "nickName";
    public static final String KEY_OF_SYSTEM_VERSION = "systemVersion";

    // JWT 生成方法
    public static String createAuthentication(String subject, String userId, String roles) {
        // Defaults to EXPIRATION_TIME, which is 43,200,000 ms or 12 hours, and the SECRET key.
        return createAuthentication(subject, userId, roles, EXPIRATION_TIME, SECRET);
    }

    // JWT 生成方法
    // username 身份标号
    // userId userId
    // roles 身份标识
    // expirationTime 过期时间(毫秒)
    public static String createAuthentication(String username, String userId, String roles, long expirationTime, String secret) {
        // Any empty argument or a negative lifetime gives null rather than an exception; a
        // lifetime of 0 is accepted and yields a token that is already at its expiry.
        if (ObjectUtils.isEmpty(username) || ObjectUtils.isEmpty(userId) || ObjectUtils.isEmpty(roles)
                || expirationTime < 0 || ObjectUtils.isEmpty(secret)) {
            return null;
        }
        // The expiry is now plus expirationTime milliseconds; the key is secret.getBytes(), which
        // uses the platform charset, so signer and parser must agree on it for non-ASCII secrets.
        return Jwts.builder()
               .claim(KEY_OF_USER_ID, userId)
               .claim("roles", roles)
               .setSubject(username)
               .setExpiration(new Date(Instant.now().plusMillis(expirationTime).toEpochMilli()))
               .signWith(SignatureAlgorithm.HS512, secret.getBytes())
               .compact();
    }

    // JWT 验证方法
    @Deprecated
    public static Claims parseAuthentication(){
        return parseAuthenticationByKey(TOKEN_HEADER);
    }
    @Deprecated
    public static Claims parseAuthenticationByKey(String headerKey) {
        // The raw header, prefix included, goes on to parseAuthentication, which strips a leading
        // "bearer" in any letter case.
        final HttpServletRequest requestHolder = RequestUtils.getRequest();
        final String authorization = requestHolder.getHeader(headerKey);
        return parseAuthentication(authorization);
    }
    @Deprecated
    public static Claims parseAuthenticationByKey(String headerKey, String secret) {
        final HttpServletRequest requestHolder = RequestUtils.getRequest();
        final String authorization = requestHolder.getHeader(headerKey);
        return parseAuthentication(authorization, secret);
    }
    @Deprecated
    public static Claims parseAuthentication(String token) {
        return parseAuthentication(token, SECRET, TOKEN_PREFIX);
    }
    @Deprecated
    public static Claims parseAuthentication(String token, String secret) {
        return parseAuthentication(token, secret, TOKEN_PREFIX);
    }
    @Deprecated
    public static Claims parseAuthentication(String token, String secret, String tokenPrefix) {
        // A missing header arrives as a null token and returns null; a bad signature or an expired
        // token instead makes jjwt throw from parseClaimsJws.
        if (ObjectUtils.isEmpty(token) || ObjectUtils.isEmpty(secret) || ObjectUtils.isEmpty(tokenPrefix)){
            return null;
        }
        return Jwts.parser()
                .setSigningKey(secret.getBytes())
                .parseClaimsJws(org.apache.commons.lang3.StringUtils.removeStartIgnoreCase(token, tokenPrefix))
                .getBody();
    }
    /**
     * Like the String-key parser, but the key bytes are used exactly as given, with no charset
     * conversion.
     */
    public static Claims parseAuthentication(String token, byte[] secret, String tokenPrefix) {
        if (ObjectUtils.isEmpty(token) || ObjectUtils.isEmpty(secret) || ObjectUtils.isEmpty(tokenPrefix)){
            return null;
        }
        return Jwts.parser()
                .setSigningKey(secret)
                .parseClaimsJws(org.apache.commons.lang3.StringUtils.removeStartIgnoreCase(token, tokenPrefix))
                .getBody();
    }

    @Deprecated
    public static Long getUserId8ParseAuthentication() {
        Claims claims = parseAuthenticationByKey(TOKEN_HEADER);
        Long userId = null;
        // Null when there are no claims or no userId claim; otherwise the claim is converted with
        // ObjectUtils.toLong.
        if (!ObjectUtils.isEmpty(claims) && claims.get(KEY_OF_USER_ID) !=null ) {
            userId = ObjectUtils.toLong(claims.get(KEY_OF_USER_ID));
        }
        return userId;
    }
    @Deprecated
    public static Long getUserId8ParseAuthentication(String secret) {
        Claims claims = parseAuthenticationByKey(TOKEN_HEADER, secret);
        Long userId = null;
        if (!ObjectUtils.isEmpty(claims) && claims.get(KEY_OF_USER_ID) !=null ) {
            userId = ObjectUtils.toLong(claims.get(KEY_OF_USER_ID));
        }
        return userId;
    }

    public static String getUserId() {
        return get(KEY_OF_USER_ID);
    }

    /**
     * A null key makes get return the subject, which createAuthentication fills with the username.
     */
    public static String getUserName() {
        return get(null);
    }

    public static String getRequestToken(){
        HttpServletRequest req = RequestUtils.getRequest();
        return req.getHeader(JwtUtil.TOKEN_HEADER);
    }

    public static String get(String key){
        return get(key, null, null);
    }
    public static String get(String key, String signer){
        return get(key, signer, null);
    }
    /**
     * An empty key returns the subject, and with no tClass a claim comes back through
     * String.valueOf, so a numeric claim 42 becomes "42"; both results are cast unchecked, so T
     * must be String in those cases, while a given tClass lets jjwt convert.
     */
    public static<T> T get(String key, String signer, Class<T> tClass){
        Claims claims = getClaims(signer);
        if (claims == null) {
            return null;
        }
        if (ObjectUtils.isEmpty(key)){
            return (T) claims.getSubject();
        }
        if (tClass == null){
            return claims.get(key) == null ? null : (T) String.valueOf(claims.get(key));
        } else {
            return claims.get(key, tClass);
        }
    }

    private static Claims getClaims(String signer) {
        // A blank signer falls back to the default SECRET.
        if (org.apache.commons.lang3.StringUtils.isBlank(signer)){
            signer = SECRET;
        }
        HttpServletRequest request = RequestUtils.getRequest();
        if(request == null){
            return null;
        }
        String token = request.getHeader(JwtUtil.TOKEN_HEADER);
        if(token == null){
            return null;
        }
        // String.replace removes every occurrence wherever it appears: lowercase "bearer" first,
        // then "Bearer"; other casings such as "BEARER" stay, and "Bearer abc" becomes " abc".
        token = token.replace(TOKEN_PREFIX, "");
        token = token.replace(TOKEN_PREFIX_UPPERCASE, "");
        return Jwts.parser()
                .setSigningKey(signer.getBytes())
                .parseClaimsJws(token)
                .getBody();
    }

    public static void main(String[] args) {
        String authentication = JwtUtil.createAuthentication("100000001", "100000001", "user");
        System.out.println(authentication);
        System.out.println(getUserId());
    }
}
