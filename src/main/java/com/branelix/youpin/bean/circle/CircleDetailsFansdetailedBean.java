/*
 * Mutable holder for one fan record: four text fields, each read and written through a plain
 * getter and setter with no checks or conversion. Every field is null until its setter runs, and
 * each setter stores the reference it is given.
 */
package com.branelix.youpin.bean.circle;

/** 粉丝明细 */
public class CircleDetailsFansdetailedBean {

    private String create_time;
    private String name;
    private String r_id;
    private String relationship_id;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getR_id() {
        return r_id;
    }

    public void setR_id(String r_id) {
        this.r_id = r_id;
    }

    public String getRelationship_id() {
        return relationship_id;
    }

    public void setRelationship_id(String relationship_id) {
        this.relationship_id = relationship_id;
    }
}
