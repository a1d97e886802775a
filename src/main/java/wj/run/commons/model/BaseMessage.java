/*
 * Shared message constants, each a numeric code, underscore, then text.
 */
package wj.run.commons.model;

public interface BaseMessage {

    String RECORD_NOT_EXITS="5001_记录不存在";
}
