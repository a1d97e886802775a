/*
 * Round-trips tokens through JwtUtil. A token built from a name, user id and roles parses back to
 * the same claims, with an expiry about EXPIRATION_TIME ahead. It still parses when it carries the
 * uppercase prefix. A second test binds a mock request carrying the token in its header, so the
 * request-scoped getters read it, and then clears the binding.
 */
package wj.run.commons.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.jsonwebtoken.Claims;

import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

class JwtUtilTest {

    @Test
    void createThenParse() {
        String token = JwtUtil.createAuthentication("alice", "42", "admin");
        Claims claims = JwtUtil.parseAuthentication(token);
        assertEquals("alice", claims.getSubject());
        assertEquals("42", claims.get(JwtUtil.KEY_OF_USER_ID));
        assertEquals("admin", claims.get("roles"));
        long lifetime = claims.getExpiration().getTime() - System.currentTimeMillis();
        // The lower bound allows up to one minute to pass between creating the token and this
        // check.
        assertTrue(lifetime > JwtUtil.EXPIRATION_TIME - 60000 && lifetime <= JwtUtil.EXPIRATION_TIME, "lifetime " + lifetime);
        assertEquals("alice", JwtUtil.parseAuthentication(JwtUtil.TOKEN_PREFIX_UPPERCASE + " " + token).getSubject());
    }

    @Test
    void readsTheCurrentRequestsToken() {
        String token = JwtUtil.createAuthentication("alice", "42", "admin");
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader(JwtUtil.TOKEN_HEADER, JwtUtil.TOKEN_PREFIX_UPPERCASE + " " + token);
        // Binding the mock to RequestContextHolder makes it the current request for this thread.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        try {
            assertEquals("42", JwtUtil.getUserId());
            assertEquals("alice", JwtUtil.getUserName());
            Date expiration = JwtUtil.get(Claims.EXPIRATION, null, Date.class);
            assertTrue(expiration.after(new Date()));
        } finally {
            // Resetting in finally keeps the bound request from leaking into later tests;
            // afterwards getUserId gives null.
            RequestContextHolder.resetRequestAttributes();
        }
        assertNull(JwtUtil.getUserId());
    }

    @Test
    void emptyFieldGivesNoToken() {
        // An empty subject makes createAuthentication return null instead of a token.
        assertNull(JwtUtil.createAuthentication("", "42", "admin"));
    }
}
