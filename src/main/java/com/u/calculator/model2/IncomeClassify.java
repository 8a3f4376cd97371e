/*
 * Maps ClassifyBase's columns to the IncomeClassifyData table and converts any ClassifyBase into
 * this type by copying every field.
 */
package com.u.calculator.model2;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "IncomeClassifyData")
public class IncomeClassify extends ClassifyBase {
    /**
     * Copies the same eight fields as ExpenseClassify.from, only in a different order; the setters
     * are independent, so order has no effect.
     */
    public static IncomeClassify from(ClassifyBase classifyBase){
        IncomeClassify incomeClassify=new IncomeClassify();
        incomeClassify.setLogoString(classifyBase.getLogoString());
        incomeClassify.setCheckLogoString(classifyBase.getCheckLogoString());
        incomeClassify.setLogo(classifyBase.getLogo());
        incomeClassify.setCheckLogo(classifyBase.getCheckLogo());
        incomeClassify.setCheck(classifyBase.isCheck());
        incomeClassify.setColorSelect(classifyBase.getColorSelect());
        incomeClassify.setTitle(classifyBase.getTitle());
        incomeClassify.setSequence(classifyBase.getSequence());
        return incomeClassify;
    }
}
