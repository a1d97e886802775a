/*
 * Response envelope for payload, list, error code and message, role, value, a creation timestamp
 * and a success flag. seteMsg can pull a numeric code off the message's front, and setSuccess
 * derives a missing flag from eCode and eMsg, so it must run after both are set.
 */
package wj.run.commons.model;

import java.time.Instant;
import java.util.List;

import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang3.StringUtils;

import wj.run.commons.utils.ObjectUtils;

public class Res {
    private Object data;
    private Integer eCode;
    private String eMsg;
    private List<Object> list = Lists.newArrayList();
    private String role;
    private Boolean success;
    private Long time = Instant.now().toEpochMilli();
    private String value;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * A null argument is resolved from state: a non-zero eCode or non-blank eMsg gives false,
     * otherwise true. For example, eCode 5001 gives false, and eCode 0 with a null eMsg gives
     * true.
     */
    public void setSuccess(Boolean success) {
        this.success = success;
        if(this.success==null) {
            if(this.eCode!=null && this.eCode!=0) {
                this.success=false;
            }
            if(!StringUtils.isBlank(this.eMsg)) {
                this.success=false;
            }
        }
        if(this.success==null) {
            this.success=true;
        }
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer geteCode() {
        return eCode;
    }

    public void seteCode(Integer eCode) {
        this.eCode = eCode;
    }

    public String geteMsg() {
        return eMsg;
    }

    /**
     * Given "5001_missing", eCode becomes 5001 and eMsg "missing"; for null or empty input the
     * code slot is 0, so any earlier eCode is replaced.
     */
    public void seteMsg(String msg) {
        final Object[] splitMsg = splitMsg(msg);
        if(splitMsg[0]!=null) {
            this.eCode=ObjectUtils.toInt(splitMsg[0]);
        }
        if(splitMsg[1]!=null) {
            msg = String.valueOf(splitMsg[1]);
        }
        this.eMsg=msg;
    }

    /**
     * Returns {code, text}; a null slot means the caller leaves that field alone.
     */
    private Object[] splitMsg(String eMsg) {
        Object[] def={null,null};
        if(StringUtils.isEmpty(eMsg)) {
            return new Object[] {0,null};
        }else if(eMsg.indexOf("_")<=0){
            def[1]=eMsg;
            return def;
        }
        String[] temp= {null,null};
        try {
            temp = eMsg.split("_", 2);
            // A prefix that converts to 0 is not treated as a code, so the message is kept whole.
            if(ObjectUtils.toInt(temp[0])==0) {
                def[1]=eMsg;
                return def;
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
        // Split on the first "_" only. "5001_a_b" yields text "a_b".
        def[0]=temp[0];
        def[1]=temp[1];
        return def;
    }
}
