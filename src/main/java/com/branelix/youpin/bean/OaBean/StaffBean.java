/*
 * Holds dozens of named values for one staff record as plain mutable state, together with a list
 * of nested emergency-contact entries. Almost every value is held as text exactly as set, with
 * only age and id as int, so no parsing, formatting or validation happens here. Each field is
 * reached through a matching get/set pair in the JavaBeans naming pattern, so property-based tools
 * see one property per pair. Both this class and its nested entry type implement Serializable, so
 * a record whose entry list holds entries can be serialized as a whole.
 */
package com.branelix.youpin.bean.OaBean;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, the runtime computes one from the class structure, so
 * adding, removing or retyping a field changes it and makes previously serialized records fail to
 * deserialize.
 */
public class StaffBean implements Serializable{

    /**
     * This text identifier is distinct from the int id field further down, and nothing here keeps
     * the two related.
     */
    private String staffId;
    /**
     * A companyId also exists on each nested emergency-contact entry, and setting it here does not
     * update those entries.
     */
    private String companyId;
    private String staffName;
    private String staffIdCard;
    private String jobNumber;
    private String staffPhone;
    private String post;
    /**
     * Date-like values such as this one, entryTime and birthday are plain strings, so their format
     * is whatever the caller sets, and comparing them compares characters, not dates.
     */
    private String contractExpireTime;
    private String bankCardNum;
    private String openingBank;
    private String openingBankNum;
    private String email;
    private String entryTime;
    private String recruitmentChannel;
    private String hireProtocolType;
    private String nativePlace;
    private String graduateAcademy;
    private String major;
    private String birthday;
    /**
     * As a primitive int, an unset record reports 0 rather than null; age is stored independently
     * of birthday and is never recalculated from it.
     */
    private int age;
    private String politicsStatus;
    private String householdType;
    private String householdPlace;
    private String nation;
    private String nowResidentialAddress;
    /**
     * This and the other per-prefixed fields, down to perCasualtyInsurance, mirror by name the
     * com-prefixed group below; all are strings, so any sums or rates need parsing first.
     */
    private String perUnemploymentInsurance;
    private String perAccidentInsurance;
    private String perEndowmentInsurance;
    private String perMaternityInsurance;
    private String perMedicalInsurance;
    private String perAccumulationFund;
    private String perIncomeTaxMoney;
    /**
     * This flag is held as text rather than boolean, so any string is accepted and callers decide
     * which values count as yes; the same holds for ifDispatch.
     */
    private String ifProbationer;
    /**
     * The audit values are ordinary settable fields; nothing in this class stamps them
     * automatically when other fields change.
     */
    private String createdTime;
    private String createdBy;
    private String updatedTime;
    private String updatedBy;
    private String note;
    private String workExperience;
    private String ifDispatch;
    private String perAddMedicalInsurance;
    private String perAddEndowmentInsurance;
    private String perCasualtyInsurance;
    /**
     * Each com-prefixed field pairs by name with a per-prefixed one above, for example
     * comMedicalInsurance with perMedicalInsurance; no code links the two.
     */
    private String comUnemploymentInsurance;
    private String comAccidentInsurance;
    private String comEndowmentInsurance;
    private String comMaternityInsurance;
    private String comMedicalInsurance;
    private String comAccumulationFund;
    private String comCasualtyInsurance;
    private String comAddMedicalInsurance;
    private String comAddEndowmentInsurance;
    /**
     * The base and salary figures below are strings as well, so a value such as "8000.50" is kept
     * verbatim and is never rounded here.
     */
    private String accumulationFundBase;
    private String officialBeforeTaxSalary;
    private String probationerBeforeTaxSalary;
    private String socialBase;
    private String postPayroll;
    private String seniorityPayroll;
    private String professionalSkillPayroll;
    private String securityPayroll;
    /**
     * This numeric key defaults to 0 until set and is separate from the text staffId above.
     */
    private int id;
    private String realRegularTime;
    /**
     * Revision is carried as text and never incremented here; any update counting relies on
     * whatever sets it.
     */
    private String revision;
    /**
     * The list is null until assigned, not an empty list, so readers must check for null before
     * iterating.
     */
    private List<StaffUrgencyInfosBean> staffUrgencyInfos;

    /**
     * Getters return the field as stored, so a string property that was never set reads as null.
     */
    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffIdCard() {
        return staffIdCard;
    }

    /**
     * The identity-card value is stored as text, so leading zeros are kept, which a numeric type
     * would drop.
     */
    public void setStaffIdCard(String staffIdCard) {
        this.staffIdCard = staffIdCard;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getContractExpireTime() {
        return contractExpireTime;
    }

    public void setContractExpireTime(String contractExpireTime) {
        this.contractExpireTime = contractExpireTime;
    }

    /**
     * Card and bank numbers are text, so long digit strings keep every digit instead of exceeding
     * a long's 19 digits or losing leading zeros.
     */
    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public String getOpeningBankNum() {
        return openingBankNum;
    }

    public void setOpeningBankNum(String openingBankNum) {
        this.openingBankNum = openingBankNum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getRecruitmentChannel() {
        return recruitmentChannel;
    }

    public void setRecruitmentChannel(String recruitmentChannel) {
        this.recruitmentChannel = recruitmentChannel;
    }

    /**
     * Returns 0 both when age was never set and when it was set to 0; the two cases cannot be told
     * apart.
     */
    public int getAge() {
        return age;
    }

    /**
     * Accepts any int, negative included, with no bounds check.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public String getPoliticsStatus() {
        return politicsStatus;
    }

    public void setPoliticsStatus(String politicsStatus) {
        this.politicsStatus = politicsStatus;
    }

    public String getHouseholdType() {
        return householdType;
    }

    public void setHouseholdType(String householdType) {
        this.householdType = householdType;
    }

    public String getHouseholdPlace() {
        return householdPlace;
    }

    public void setHouseholdPlace(String householdPlace) {
        this.householdPlace = householdPlace;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }


    public String getNowResidentialAddress() {
        return nowResidentialAddress;
    }

    public void setNowResidentialAddress(String nowResidentialAddress) {
        this.nowResidentialAddress = nowResidentialAddress;
    }

    public String getPerUnemploymentInsurance() {
        return perUnemploymentInsurance;
    }

    public void setPerUnemploymentInsurance(String perUnemploymentInsurance) {
        this.perUnemploymentInsurance = perUnemploymentInsurance;
    }

    public String getPerAccidentInsurance() {
        return perAccidentInsurance;
    }

    public void setPerAccidentInsurance(String perAccidentInsurance) {
        this.perAccidentInsurance = perAccidentInsurance;
    }

    public String getPerEndowmentInsurance() {
        return perEndowmentInsurance;
    }

    public void setPerEndowmentInsurance(String perEndowmentInsurance) {
        this.perEndowmentInsurance = perEndowmentInsurance;
    }

    public String getPerMaternityInsurance() {
        return perMaternityInsurance;
    }

    public void setPerMaternityInsurance(String perMaternityInsurance) {
        this.perMaternityInsurance = perMaternityInsurance;
    }

    public String getPerMedicalInsurance() {
        return perMedicalInsurance;
    }

    public void setPerMedicalInsurance(String perMedicalInsurance) {
        this.perMedicalInsurance = perMedicalInsurance;
    }

    public String getPerAccumulationFund() {
        return perAccumulationFund;
    }

    public void setPerAccumulationFund(String perAccumulationFund) {
        this.perAccumulationFund = perAccumulationFund;
    }

    public String getPerIncomeTaxMoney() {
        return perIncomeTaxMoney;
    }

    public void setPerIncomeTaxMoney(String perIncomeTaxMoney) {
        this.perIncomeTaxMoney = perIncomeTaxMoney;
    }

    /**
     * Returns the raw flag text, so comparing it to a literal needs the exact spelling and case
     * the writer used.
     */
    public String getIfProbationer() {
        return ifProbationer;
    }

    public void setIfProbationer(String ifProbationer) {
        this.ifProbationer = ifProbationer;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getWorkExperience() {
        return workExperience;
    }

    public void setWorkExperience(String workExperience) {
        this.workExperience = workExperience;
    }

    public String getIfDispatch() {
        return ifDispatch;
    }

    public void setIfDispatch(String ifDispatch) {
        this.ifDispatch = ifDispatch;
    }

    public String getPerAddMedicalInsurance() {
        return perAddMedicalInsurance;
    }

    public void setPerAddMedicalInsurance(String perAddMedicalInsurance) {
        this.perAddMedicalInsurance = perAddMedicalInsurance;
    }

    public String getPerAddEndowmentInsurance() {
        return perAddEndowmentInsurance;
    }

    public void setPerAddEndowmentInsurance(String perAddEndowmentInsurance) {
        this.perAddEndowmentInsurance = perAddEndowmentInsurance;
    }

    public String getPerCasualtyInsurance() {
        return perCasualtyInsurance;
    }

    public void setPerCasualtyInsurance(String perCasualtyInsurance) {
        this.perCasualtyInsurance = perCasualtyInsurance;
    }

    public String getComUnemploymentInsurance() {
        return comUnemploymentInsurance;
    }

    public void setComUnemploymentInsurance(String comUnemploymentInsurance) {
        this.comUnemploymentInsurance = comUnemploymentInsurance;
    }

    public String getComAccidentInsurance() {
        return comAccidentInsurance;
    }

    public void setComAccidentInsurance(String comAccidentInsurance) {
        this.comAccidentInsurance = comAccidentInsurance;
    }

    public String getComEndowmentInsurance() {
        return comEndowmentInsurance;
    }

    public void setComEndowmentInsurance(String comEndowmentInsurance) {
        this.comEndowmentInsurance = comEndowmentInsurance;
    }

    public String getComMaternityInsurance() {
        return comMaternityInsurance;
    }

    public void setComMaternityInsurance(String comMaternityInsurance) {
        this.comMaternityInsurance = comMaternityInsurance;
    }

    public String getComMedicalInsurance() {
        return comMedicalInsurance;
    }

    public void setComMedicalInsurance(String comMedicalInsurance) {
        this.comMedicalInsurance = comMedicalInsurance;
    }

    public String getComAccumulationFund() {
        return comAccumulationFund;
    }

    public void setComAccumulationFund(String comAccumulationFund) {
        this.comAccumulationFund = comAccumulationFund;
    }

    public String getComCasualtyInsurance() {
        return comCasualtyInsurance;
    }

    public void setComCasualtyInsurance(String comCasualtyInsurance) {
        this.comCasualtyInsurance = comCasualtyInsurance;
    }

    public String getComAddMedicalInsurance() {
        return comAddMedicalInsurance;
    }

    public void setComAddMedicalInsurance(String comAddMedicalInsurance) {
        this.comAddMedicalInsurance = comAddMedicalInsurance;
    }

    public String getComAddEndowmentInsurance() {
        return comAddEndowmentInsurance;
    }

    public void setComAddEndowmentInsurance(String comAddEndowmentInsurance) {
        this.comAddEndowmentInsurance = comAddEndowmentInsurance;
    }

    public String getAccumulationFundBase() {
        return accumulationFundBase;
    }

    public void setAccumulationFundBase(String accumulationFundBase) {
        this.accumulationFundBase = accumulationFundBase;
    }

    /**
     * Returned verbatim, so parse before arithmetic: new BigDecimal(getOfficialBeforeTaxSalary())
     * on "5000.00" keeps two decimals, while a null value makes that constructor throw.
     */
    public String getOfficialBeforeTaxSalary() {
        return officialBeforeTaxSalary;
    }

    public void setOfficialBeforeTaxSalary(String officialBeforeTaxSalary) {
        this.officialBeforeTaxSalary = officialBeforeTaxSalary;
    }

    public String getProbationerBeforeTaxSalary() {
        return probationerBeforeTaxSalary;
    }

    public void setProbationerBeforeTaxSalary(String probationerBeforeTaxSalary) {
        this.probationerBeforeTaxSalary = probationerBeforeTaxSalary;
    }

    public String getSocialBase() {
        return socialBase;
    }

    public void setSocialBase(String socialBase) {
        this.socialBase = socialBase;
    }

    public String getPostPayroll() {
        return postPayroll;
    }

    public void setPostPayroll(String postPayroll) {
        this.postPayroll = postPayroll;
    }

    public String getSeniorityPayroll() {
        return seniorityPayroll;
    }

    public void setSeniorityPayroll(String seniorityPayroll) {
        this.seniorityPayroll = seniorityPayroll;
    }

    public String getProfessionalSkillPayroll() {
        return professionalSkillPayroll;
    }

    public void setProfessionalSkillPayroll(String professionalSkillPayroll) {
        this.professionalSkillPayroll = professionalSkillPayroll;
    }

    public String getSecurityPayroll() {
        return securityPayroll;
    }

    public void setSecurityPayroll(String securityPayroll) {
        this.securityPayroll = securityPayroll;
    }

    /**
     * This primitive int getter returns 0 for a record whose id was never set.
     */
    public int getId() {
        return id;
    }

    /**
     * Any int is accepted, including 0, which is indistinguishable from unset.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getRealRegularTime() {
        return realRegularTime;
    }

    public void setRealRegularTime(String realRegularTime) {
        this.realRegularTime = realRegularTime;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from the returned list
     * changes this record's entries.
     */
    public List<StaffUrgencyInfosBean> getStaffUrgencyInfos() {
        return staffUrgencyInfos;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to it
     * show through here; passing null clears the entries.
     */
    public void setStaffUrgencyInfos(List<StaffUrgencyInfosBean> staffUrgencyInfos) {
        this.staffUrgencyInfos = staffUrgencyInfos;
    }

    /**
     * The accessors for major, birthday, graduateAcademy, nativePlace and hireProtocolType sit out
     * of field order after the list accessors, and each is still a plain store and return like
     * every other pair.
     */
    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    /**
     * Setting birthday leaves age untouched, so the two can disagree until both are set
     * consistently.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGraduateAcademy() {
        return graduateAcademy;
    }

    public void setGraduateAcademy(String graduateAcademy) {
        this.graduateAcademy = graduateAcademy;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getHireProtocolType() {
        return hireProtocolType;
    }

    public void setHireProtocolType(String hireProtocolType) {
        this.hireProtocolType = hireProtocolType;
    }

    /**
     * Because it is static nested, entries can be created without a StaffBean instance; it must
     * stay Serializable because serializing StaffBean serializes every element of its
     * staffUrgencyInfos list.
     */
    public static class StaffUrgencyInfosBean implements Serializable{

        /**
         * Each entry carries its own companyId and staffId, and nothing here checks them against
         * the owning StaffBean's values.
         */
        private String companyId;
        private String createdBy;
        private String createdTime;
        /**
         * The id defaults to 0 until set, like the outer id.
         */
        private int id;
        private String relation;
        /**
         * The audit and revision fields mirror those of the outer record but are set independently
         * for each entry.
         */
        private String revision;
        private String staffId;
        private String updatedBy;
        private String updatedTime;
        private String urgencyName;
        private String urgencyPhone;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        /**
         * Returns 0 for an entry whose id was never assigned.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getRevision() {
            return revision;
        }

        public void setRevision(String revision) {
            this.revision = revision;
        }

        public String getStaffId() {
            return staffId;
        }

        /**
         * Setting the entry's staffId does not attach it to any StaffBean; only adding it to a
         * record's staffUrgencyInfos list does.
         */
        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        public void setUpdatedBy(String updatedBy) {
            this.updatedBy = updatedBy;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        /**
         * The contact name and phone below are stored as given, with no trimming or format
         * checking.
         */
        public String getUrgencyName() {
            return urgencyName;
        }

        public void setUrgencyName(String urgencyName) {
            this.urgencyName = urgencyName;
        }

        /**
         * Returns the phone text unchanged, so any separators or prefix the caller included
         * remain.
         */
        public String getUrgencyPhone() {
            return urgencyPhone;
        }

        public void setUrgencyPhone(String urgencyPhone) {
            this.urgencyPhone = urgencyPhone;
        }
    }
}
