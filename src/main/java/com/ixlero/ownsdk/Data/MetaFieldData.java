/*
 * Mutable holder of six text fields (id, key, namespace, type, value and description), all
 * starting as empty strings.
 */
package com.ixlero.ownsdk.Data;

public class MetaFieldData {

    String description = "";
    String id = "";
    String key = "";
    String namespace = "";
    /**
     * type and value are both plain strings, and nothing here checks that value fits type, so any
     * conversion belongs to the reader.
     */
    String type = "";
    String value = "";

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
