/*
 * Fluent builder for Res: the static Res(...) factories seed data, list or message, the chained
 * setters fill in the rest, and build copies everything into a new Res.
 */
package wj.run.commons.model;

import java.time.Instant;
import java.util.List;

import org.apache.commons.compress.utils.Lists;

public final class ResBuilder {
    private Object data;
    private Integer eCode;
    private String eMsg;
    private List<Object> list = Lists.newArrayList();
    private String role;
    private Boolean success;
    /**
     * Captured when the builder is created, so a Res built later carries the builder's time unless
     * time() overrides it.
     */
    private Long time = Instant.now().toEpochMilli();
    private String value;

    private ResBuilder() {
    }
    public ResBuilder(List<Object> list) {
        this.list = list;
    }
    public ResBuilder(Object data) {
        this.data = data;
    }
    public ResBuilder(String eMsg) {
        this.eMsg=eMsg;
    }

    public static ResBuilder Res() {
        return new ResBuilder();
    }
    public static ResBuilder Res(Object data) {
        return new ResBuilder(data);
    }
    public static ResBuilder Res(List<Object> list) {
        return new ResBuilder(list);
    }
    /**
     * Overload resolution picks this for a String argument, so Res("text") sets the message, not
     * data, and a List argument goes to the list overload.
     */
    public static ResBuilder Res(String eMsg) {
        return new ResBuilder(eMsg);
    }


    /**
     * The order matters. seteMsg may parse a code, then a non-null builder eCode overwrites it.
     * setSuccess runs last because it derives from both.
     */
    public Res build() {
        final Res res=new Res();
        res.seteMsg(eMsg);
        res.setTime(time);
        res.setData(data);
        res.setList(list);
        res.setValue(value);
        res.setRole(role);
        if (eCode != null) {
            res.seteCode(eCode);
        }
        // A null success lets Res derive the flag: for example, Res("5001_x").build() gets eCode
        // 5001, message "x" and success false.
        res.setSuccess(success);
        return res;
    }


    /**
     * Each setter only stores its value and returns this for chaining; nothing is checked until
     * build.
     */
    public ResBuilder data(Object data) {
        this.data = data;
        return this;
    }

    public ResBuilder eCode(Integer eCode) {
        this.eCode = eCode;
        return this;
    }

    public ResBuilder eMsg(String eMsg) {
        this.eMsg = eMsg;
        return this;
    }

    public ResBuilder list(List<Object> list) {
        this.list = list;
        return this;
    }

    public ResBuilder role(String role) {
        this.role = role;
        return this;
    }

    public ResBuilder success(Boolean success) {
        this.success = success;
        return this;
    }

    public ResBuilder time(Long time) {
        this.time = time;
        return this;
    }

    public ResBuilder value(String value) {
        this.value = value;
        return this;
    }
}
