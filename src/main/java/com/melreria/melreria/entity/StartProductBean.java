package com.melreria.melreria.entity;

import java.util.List;

/**
 * Answer of /v2/star/products: the star packs for sale.
 */
public class StartProductBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One pack: its stars and its price in fen.
     */
    public static class DataBean {
        private int id;
        private int count;
        private int amount;

        public int getId() {
            return id;
        }

        public int getCount() {
            return count;
        }

        public int getAmount() {
            return amount;
        }
    }
}
