/*
 * Serialises objects to JSON text with one shared ObjectMapper, rethrowing Jackson's checked
 * processing error unchecked so callers need no try block.
 */
package wj.run.commons.utils.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UncheckedIOException;

public class JsonUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static String tojSON(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
