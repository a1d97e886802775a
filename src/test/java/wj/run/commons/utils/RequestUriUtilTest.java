/*
 * Feeds methods of a nested, annotated controller to RequestUriUtil. It checks the joined
 * class-and-method path and the short HTTP method name.
 */
package wj.run.commons.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

class RequestUriUtilTest {

    /**
     * The class-level path /user must prefix every method path the util returns.
     */
    @RequestMapping("/user")
    static class UserController {
        @GetMapping("/info")
        public void info() {
        }

        /**
         * Has no path of its own, so the expected result is the class path /user alone.
         */
        @GetMapping
        public void list() {
        }

        /**
         * Declared through path rather than value; the expected /user/save shows that attribute is
         * read as well.
         */
        @PostMapping(path = "/save")
        public void save() {
        }
    }

    @Test
    void pathAndTypeOfControllerMethods() throws Exception {
        Method info = UserController.class.getMethod("info");
        assertEquals("/user/info", RequestUriUtil.getMethodMappingValue(info));
        // The expected type name for a GetMapping method is Get.
        assertEquals("Get", RequestUriUtil.getMethodMappingType(info));
    }

    @Test
    void mappingWithoutValue() throws Exception {
        assertEquals("/user", RequestUriUtil.getMethodMappingValue(UserController.class.getMethod("list")));
        assertEquals("/user/save", RequestUriUtil.getMethodMappingValue(UserController.class.getMethod("save")));
    }
}
