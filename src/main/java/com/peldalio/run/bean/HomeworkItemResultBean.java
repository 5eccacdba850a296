/*
 * Public-field record of one question result; its items list can nest results of the same type,
 * forming a tree.
 */
package com.peldalio.run.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeworkItemResultBean {
    public int id;//表id
    public int itemId;//item表id
    public int homeworkId;//大题的id
    public int homeworkResultId;
    public String questionType;//小题类型
    public int questionId;//小题id
    public int questionParentId;
    public String status;//上传状态
    public String teacherSay;

    public List<HomeworkItemResultBean> items;
    public ArrayList<String> answer;
}
