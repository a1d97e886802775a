/*
 * Builds a Spring MVC handler's URI from its mapping annotations, read by reflection, by joining
 * the class-level path and the method-level path, and names the HTTP verb its method annotation
 * stands for. The class and method lookups try RequestMapping, GetMapping, PostMapping, PutMapping
 * and DeleteMapping in that order and keep the first non-empty path. firstPath prefers value over
 * its alias path and takes the first entry. Only annotations placed directly on the element are
 * seen, because isAnnotationPresent does not follow meta-annotations.
 */
package wj.run.commons.utils;

import java.lang.reflect.Method;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;

public class RequestUriUtil {

    public static String getMethodMappingValue(Method method) {
        // A null method gives "" rather than an exception.
        if (ObjectUtils.isEmpty(method)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String classMappingValue = getClassMapping(method.getDeclaringClass());
        // Both parts are appended as they are, with no slash added: "/user" plus "/list" gives
        // "/user/list", while "/user" plus "list" gives "/userlist".
        if (!ObjectUtils.isEmpty(classMappingValue)){
            sb.append(classMappingValue);
        }
        String methodMappingValue = getMethodMapping(method);
        if(!ObjectUtils.isEmpty(methodMappingValue)){
            sb.append(methodMappingValue);
        }
        return sb.toString();
    }

    public static String getMethodMappingType(Method method) {
        if ( method == null){
            return "";
        }
        // The checks run in a fixed order, so a method carrying both RequestMapping and GetMapping
        // reports "All"; a method with only GetMapping does not count as RequestMapping, even
        // though GetMapping is itself annotated with it.
        if (method.isAnnotationPresent(RequestMapping.class)) {
            return "All";
        } else if (method.isAnnotationPresent(GetMapping.class)) {
            return "Get";
        } else if (method.isAnnotationPresent(PostMapping.class)) {
            return "Post";
        } else if (method.isAnnotationPresent(PutMapping.class)) {
            return "Put";
        } else if (method.isAnnotationPresent(DeleteMapping.class)) {
            return "Delete";
        } else {
            return "";
        }
    }

    private static String getMethodMapping(Method method) {
        if (method == null ){ return "";}
        // value starts empty, so the first check always runs; each later check runs only if the
        // earlier ones found no path, so an annotation with no path lets the next one be tried.
        String value = "";
        if (org.springframework.util.ObjectUtils.isEmpty(value) && method.isAnnotationPresent(RequestMapping.class)) {
            RequestMapping mapping = method.getAnnotation(RequestMapping.class);
            // For example, value {"/a", "/b"} gives "/a".
            value = firstPath(mapping.value(), mapping.path());
        }
        if (org.springframework.util.ObjectUtils.isEmpty(value) && method.isAnnotationPresent(GetMapping.class)) {
            GetMapping mapping = method.getAnnotation(GetMapping.class);
            value = firstPath(mapping.value(), mapping.path());
        }
        if (org.springframework.util.ObjectUtils.isEmpty(value) && method.isAnnotationPresent(PostMapping.class)) {
            PostMapping mapping = method.getAnnotation(PostMapping.class);
            value = firstPath(mapping.value(), mapping.path());
        }
        if (org.springframework.util.ObjectUtils.isEmpty(value) && method.isAnnotationPresent(PutMapping.class)) {
            PutMapping mapping = method.getAnnotation(PutMapping.class);
            value = firstPath(mapping.value(), mapping.path());
        }
        if (org.springframework.util.ObjectUtils.isEmpty(value) && method.isAnnotationPresent(DeleteMapping.class)) {
            DeleteMapping mapping = method.getAnnotation(DeleteMapping.class);
            value = firstPath(mapping.value(), mapping.path());
        }
        return value;
    }


    /**
     * Takes a raw Class, so getAnnotation returns Annotation and each result needs a cast.
     */
    private static String getClassMapping(Class cla) {
        if (cla == null ){ return "";}
        String value = "";
        if (org.springframework.util.ObjectUtils.isEmpty(value) && cla.isAnnotationPresent(RequestMapping.class)) {
            RequestMapping mapping = (RequestMapping) cla.getAnnotation(RequestMapping.class);
            value = firstPath(mapping.value(), mapping.path());
        }
        if (org.springframework.util.ObjectUtils.isEmpty(value) && cla.isAnnotationPresent(GetMapping.class)) {
            GetMapping mapping = (GetMapping) cla.getAnnotation(GetMapping.class);
            value = firstPath(mapping.value(), mapping.path());
        }
        if (org.springframework.util.ObjectUtils.isEmpty(value) && cla.isAnnotationPresent(PostMapping.class)) {
            PostMapping mapping = (PostMapping) cla.getAnnotation(PostMapping.class);
            value = firstPath(mapping.value(), mapping.path());
        }
        if (org.springframework.util.ObjectUtils.isEmpty(value) && cla.isAnnotationPresent(PutMapping.class)) {
            PutMapping mapping = (PutMapping) cla.getAnnotation(PutMapping.class);
            value = firstPath(mapping.value(), mapping.path());
        }
        if (org.springframework.util.ObjectUtils.isEmpty(value) && cla.isAnnotationPresent(DeleteMapping.class)) {
            DeleteMapping mapping = (DeleteMapping) cla.getAnnotation(DeleteMapping.class);
            value = firstPath(mapping.value(), mapping.path());
        }
        return value;
    }

    // value 与 path 互为别名, 都没有时为 ""
    private static String firstPath(String[] value, String[] path) {
        // An empty value array defers to path, so value {} with path {"/x"} gives "/x", and both
        // empty give "".
        String[] paths = value.length > 0 ? value : path;
        return paths.length > 0 ? paths[0] : "";
    }

}
