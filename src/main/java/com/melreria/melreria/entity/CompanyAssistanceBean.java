package com.melreria.melreria.entity;

/**
 * A companion offering company, as one row of the company-assistance list.
 */
public class CompanyAssistanceBean {
    public String nick_name;
    public String avatar;
    public String career;
    public int age;
    public int hour_salary;
    public int order_count;
}
