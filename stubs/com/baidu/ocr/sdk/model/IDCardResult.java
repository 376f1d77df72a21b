// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.model.IDCardResult), which the Maven registry does not
// serve: the fields read from an ID card.
package com.baidu.ocr.sdk.model;

public class IDCardResult extends ResponseResult {
    private Word name;
    private Word idNumber;
    private Word address;
    private Word birthday;
    private Word gender;

    public IDCardResult(Word name, Word idNumber, Word address, Word birthday, Word gender) {
        this.name = name;
        this.idNumber = idNumber;
        this.address = address;
        this.birthday = birthday;
        this.gender = gender;
    }

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getAddress() {
        return address;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getGender() {
        return gender;
    }

    @Override
    public String toString() {
        return "IDCardResult{name=" + name + ", idNumber=" + idNumber + ", address=" + address
                + ", birthday=" + birthday + ", gender=" + gender + "}";
    }
}
