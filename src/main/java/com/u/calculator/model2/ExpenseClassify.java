/*
 * Gives ClassifyBase's columns their own table, ExpenseClassifyData, and turns any ClassifyBase
 * into this type by copying its fields.
 */
package com.u.calculator.model2;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ExpenseClassifyData")
public class ExpenseClassify extends ClassifyBase{
    /**
     * Copies all eight fields into a new object, so later changes to the copy leave the source
     * untouched; a null argument throws NullPointerException.
     */
    public static ExpenseClassify from(ClassifyBase classifyBase){
        ExpenseClassify expenseClassify=new ExpenseClassify();
        expenseClassify.setLogo(classifyBase.getLogo());
        expenseClassify.setCheckLogo(classifyBase.getCheckLogo());
        expenseClassify.setLogoString(classifyBase.getLogoString());
        expenseClassify.setCheckLogoString(classifyBase.getCheckLogoString());
        expenseClassify.setCheck(classifyBase.isCheck());
        expenseClassify.setColorSelect(classifyBase.getColorSelect());
        expenseClassify.setTitle(classifyBase.getTitle());
        expenseClassify.setSequence(classifyBase.getSequence());
        return expenseClassify;
    }

}
