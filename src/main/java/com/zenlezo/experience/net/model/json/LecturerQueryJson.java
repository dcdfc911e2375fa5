/*
 * Holds paging plus optional name, company and region filters for a lecturer query, with one
 * constructor for all filters and one for paging only.
 */
package com.zenlezo.experience.net.model.json;

public class LecturerQueryJson {
    /*名师堂接口
    请求参数：
            page （可传，为空就不传）
    number （可传，为空就不传）
*/
    private Integer page;
    private Integer number;
    private String username;
    private String company;
    private String province;
    private String city;
    private String county;

    public LecturerQueryJson(Integer page, Integer number, String username, String company, String province, String city, String county) {
        this.page = page;
        this.number = number;
        this.username = username;
        this.company = company;
        this.province = province;
        this.city = city;
        this.county = county;

    }

    /**
     * Paging-only form: username, company, province, city and county all stay null.
     */
    public LecturerQueryJson(Integer page, Integer number) {
        this.page = page;
        this.number = number;
    }


}
