/*
 * Public-field holder of a raw answer list and a layout flag.
 */
package com.peldalio.run.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeworkAnswerBean implements Serializable{
    public ArrayList data;
    /**对错题答案布局切换标识**/
    public boolean isAnswer;
}
