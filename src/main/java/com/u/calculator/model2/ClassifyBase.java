/*
 * Holds the fields shared by the income and expense classification entries, each annotated as an
 * ORMLite column so both subclass tables get the same columns. Title is the primary key, so two
 * entries with the same title in one table refer to the same row. Natural order is ascending
 * sequence.
 */
package com.u.calculator.model2;

import com.j256.ormlite.field.DatabaseField;

/**
 * There is no DatabaseTable annotation here, so these columns are stored only through a subclass
 * such as ExpenseClassify or IncomeClassify.
 */
public class ClassifyBase implements Comparable<ClassifyBase>{
    /**
     * logo
     */
    @DatabaseField(columnName = "logo")
    private int logo;

    /**
     * 选择的logo
     */
    @DatabaseField(columnName = "checkLogo")
    private int checkLogo;

    /**
     * 自定义logo字母
     */
    @DatabaseField(columnName = "logoString")
    private String logoString;

    /**
     * 自定义选择logo的字母
     */
    @DatabaseField(columnName = "checkLogoString")
    private String checkLogoString;


    /**
     * 是否被选中
     */
    @DatabaseField(columnName = "isCheck")
    private boolean isCheck;

    /**
     * 颜色
     */
    @DatabaseField(columnName = "colorSelect")
    private int colorSelect;

    /**
     * 标题
     */
    @DatabaseField(columnName = "title", id = true)
    private String title;

    /**
     * 序号
     */
    @DatabaseField(columnName = "sequence")
    private int sequence;

    /**
     * Entries with equal sequence compare as 0 even when their titles differ, so a sorted set
     * would keep only one of them.
     */
    @Override
    public int compareTo(ClassifyBase o) {
        // Subtraction gives the sign: sequence 3 against 5 gives -2, so 3 sorts first. Sequences
        // must stay small enough that their difference fits in an int, or the sign flips.
        return this.sequence - o.getSequence();
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getLogo() { return logo; }

    public void setLogo(int logo) { this.logo = logo; }

    public int getCheckLogo() { return checkLogo; }

    public void setCheckLogo(int checkLogo) { this.checkLogo = checkLogo; }

    public String getLogoString() {
        return logoString;
    }

    public void setLogoString(String logoString) {
        this.logoString = logoString;
    }

    public String getCheckLogoString() {
        return checkLogoString;
    }

    public void setCheckLogoString(String checkLogoString) {
        this.checkLogoString = checkLogoString;
    }

    public boolean isCheck() { return isCheck; }

    public void setCheck(boolean check) { isCheck = check; }

    public int getColorSelect() { return colorSelect; }

    public void setColorSelect(int colorSelect) { this.colorSelect = colorSelect; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }
}
