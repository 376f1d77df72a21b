/*
 * Maps a business-licence recognition result: a fixed set of named fields, each a nested object
 * whose words string holds the recognised text.
 */
package com.bribeno.electriccarmall.model;

/** The business-licence OCR result: words_result holds one {words} entry per field. */
public class BusinessLicenseResultBean {
    private WordsResult words_result;

    public WordsResult getWords_result() { return words_result; }

    public static class WordsResult {
        /**
         * The field names are the result's Chinese keys themselves, so they must match those keys
         * exactly.
         */
        private Words 社会信用代码;
        private Words 单位名称;
        private Words 地址;

        public Words get社会信用代码() { return 社会信用代码; }
        public Words get单位名称() { return 单位名称; }
        public Words get地址() { return 地址; }
    }

    public static class Words {
        private String words;

        public String getWords() { return words; }
    }
}
