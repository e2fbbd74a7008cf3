/*
 * Keeps a local SQLite copy of the app's data: hospital and donor accounts, a donor list,
 * articles, an emergency contact, a points record and question totals. Every column is TEXT. The
 * model insert methods bind each field through String.valueOf, and the readers map cursor columns
 * by position, so the column order in each CREATE statement is what every getter and setter index
 * depends on. The account, emergency and points readers fill one object from the last row the
 * cursor yields, so those tables act as one-record stores only when emptied with their clear
 * methods before each insert. Most methods open the database, run one statement or loop, and close
 * it before returning.
 */
package com.galletor.galletor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galletor.galletor.model.Article;
import com.galletor.galletor.model.Donor;
import com.galletor.galletor.model.DonorInfo;
import com.galletor.galletor.model.EmergencyContact;
import com.galletor.galletor.model.HospitalAccount;

import java.util.ArrayList;

public class GalletorDbHelper extends SQLiteOpenHelper {

    /**
     * Shared by onCreate and onUpgrade so both build the same donors table. id is its only UNIQUE
     * column, which is what lets insertDonors skip a donor already stored. The column order here
     * fixes the cursor indexes 0 to 9 read in getDonorsByCityAndBloodType and getVisibleDonors.
     */
    private static final String CREATE_TABLE_DONORS = " CREATE TABLE " + "donors" + " ( "
            + "id" + " TEXT UNIQUE, "
            + "name" + " TEXT, "
            + "mobile" + " TEXT, "
            + "address" + " TEXT, "
            + "city" + " TEXT, "
            + "blood_type" + " TEXT, "
            + "show_info" + " TEXT, "
            + "avarbulty_Time" + " TEXT, "
            + "donated" + " TEXT, "
            + "active" + " TEXT )";

    /**
     * Also shared by onCreate and onUpgrade. Here mobile, not id, is UNIQUE, so insertDonorAccount
     * ignores a second account with the same mobile even when its id differs. The fifteen columns
     * in this order are read back by indexes 0 to 14 in getDonorAccount.
     */
    private static final String CREATE_TABLE_DONOR_ACCOUNT = " CREATE TABLE " + "donor_account" + " ( "
            + "id" + " TEXT, "
            + "name" + " TEXT, "
            + "birth_date" + " TEXT, "
            + "gender" + " TEXT, "
            + "mobile" + " TEXT UNIQUE, "
            + "address" + " TEXT, "
            + "city" + " TEXT, "
            + "blood_type" + " TEXT, "
            + "show_info" + " TEXT, "
            + "blood_type_donate" + " TEXT, "
            + "token" + " TEXT, "
            + "email" + " TEXT, "
            + "phone" + " TEXT, "
            + "avarbulty_Time" + " TEXT, "
            + "donated" + " TEXT )";

    public GalletorDbHelper(Context context) {
        // Version 2 is the schema number SQLiteOpenHelper compares with the one stored in the
        // file. A new file runs onCreate, and a lower stored number runs onUpgrade; neither runs
        // until the first getReadableDatabase or getWritableDatabase call.
        super(context, "GALLETOR_DB", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Column order here matches the indexes 0 to 7 read in getHospitalAccount. The mobile
        // UNIQUE constraint makes insertHospitalAccount ignore an account whose number is already
        // stored.
        String CREATE_TABLE_HOSPITAL_ACCOUNT = " CREATE TABLE " + "hospital_account" + " ( "
                + "name" + " TEXT, "
                + "address" + " TEXT, "
                + "city" + " TEXT, "
                + "district" + " TEXT, "
                + "phone" + " TEXT, "
                + "token" + " TEXT, "
                + "email" + " TEXT, "
                + "mobile" + " TEXT UNIQUE )";

        sqLiteDatabase.execSQL(CREATE_TABLE_HOSPITAL_ACCOUNT);

        sqLiteDatabase.execSQL(CREATE_TABLE_DONORS);

        sqLiteDatabase.execSQL(CREATE_TABLE_DONOR_ACCOUNT);

        // id is TEXT, so the ORDER BY id DESC in getLatestArticlesExcept and trimArticles sorts
        // ids as strings rather than numbers.
        String CREATE_TABLE_ARTICLES = " CREATE TABLE " + "articles" + " ( "
                + "id" + " TEXT UNIQUE, "
                + "title" + " TEXT, "
                + "content" + " TEXT, "
                + "image" + " TEXT, "
                + "created_at" + " TEXT )";

        sqLiteDatabase.execSQL(CREATE_TABLE_ARTICLES);

        // These column names must match the INSERT in insertEmergencyContact as spelled, and
        // getEmergencyContact reads them back by positions 0 to 5.
        String CREATE_EMERGRNCY = "CREATE TABLE Emergrncy ( "
                + "namee" + " TEXT, "
                + "phonee" + " TEXT, "
                + "donere" + " TEXT, "
                + "citye" + " TEXT, "
                + "distre" + " TEXT, "
                + "notee" + " TEXT )";

        sqLiteDatabase.execSQL(CREATE_EMERGRNCY);

        // getPoints reads these four columns by position 0 to 3, so their order must stay as
        // written.
        String CREATE_POINTS = "CREATE TABLE Points ( "
                + "points"  + " TEXT , "
                + "level" + " TEXT, "
                + "num_dontation" + " TEXT, "
                + "leader" + " TEXT )";

        sqLiteDatabase.execSQL(CREATE_POINTS);

        // ques holds a single text column; getQuestionTotals joins every row of it into one
        // string.
        String CREATE_QUES = "CREATE TABLE ques ( "
                + "q_total" + " TEXT )";

        sqLiteDatabase.execSQL(CREATE_QUES);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Dropping these two tables discards all of their rows; they are made again below from the
        // statements onCreate uses. The CREATE statements below have no IF NOT EXISTS, so
        // Emergrncy, Points and ques must be absent before the upgrade or execSQL throws.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "donors");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "donor_account");

        sqLiteDatabase.execSQL(CREATE_TABLE_DONORS);
        sqLiteDatabase.execSQL(CREATE_TABLE_DONOR_ACCOUNT);

        String CREATE_EMERGRNCY = "CREATE TABLE Emergrncy ( "
                + "namee" + " TEXT, "
                + "phonee" + " TEXT, "
                + "donere" + " TEXT, "
                + "citye" + " TEXT, "
                + "distre" + " TEXT, "
                + "notee" + " TEXT )";

        sqLiteDatabase.execSQL(CREATE_EMERGRNCY);

        String CREATE_POINTS = "CREATE TABLE Points ( "
                + "points"  + " TEXT , "
                + "level" + " TEXT, "
                + "num_dontation" + " TEXT, "
                + "leader" + " TEXT )";

        sqLiteDatabase.execSQL(CREATE_POINTS);

        String CREATE_QUES = "CREATE TABLE ques ( "
                + "q_total" + " TEXT )";

        sqLiteDatabase.execSQL(CREATE_QUES);
    }

    /**
     * Writes one hospital account. Because mobile is UNIQUE, a row whose mobile is already stored
     * is ignored without error and the old row stays. A null field from a getter is stored as the
     * text null, since String.valueOf turns a null reference into that word.
     */
    public void insertHospitalAccount(HospitalAccount hospitalAccount) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The eight placeholders bind, in order, to the eight values below; the two lists must
        // stay aligned or values land in the wrong columns.
        String query = " INSERT OR IGNORE INTO hospital_account ( name , address , city , district , phone , token , email , mobile )VALUES ( ";
        query += "? , ? , ? , ? , ? , ? , ? , ?";
        query += " ) ";

        db.execSQL(query, new Object[]{
                String.valueOf(hospitalAccount.getName()),
                String.valueOf(hospitalAccount.getAddress()),
                String.valueOf(hospitalAccount.getCity()),
                String.valueOf(hospitalAccount.getDistrict()),
                String.valueOf(hospitalAccount.getPhone()),
                String.valueOf(hospitalAccount.getToken()),
                String.valueOf(hospitalAccount.getEmail()),
                String.valueOf(hospitalAccount.getMobile())});

        db.close();
    }

    /**
     * Inserts each donor with its own statement. With no explicit transaction each statement
     * commits alone, so an exception partway leaves the earlier donors stored. A donor whose id is
     * already present is skipped and its stored row is not updated. An empty list opens and closes
     * the database without writing.
     */
    public void insertDonors(ArrayList<Donor> donorList) {
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "";

        for (Donor donor : donorList) {

            // Ten placeholders, bound in the donors column order.
            query = " INSERT OR IGNORE INTO donors ( id , name , mobile , address , city , blood_type , show_info , avarbulty_Time , donated , active )VALUES ( ";
            query += "? , ? , ? , ? , ? , ? , ? , ? , ? , ?";
            query += " ) ";

            db.execSQL(query, new Object[]{
                    String.valueOf(donor.getId()),
                    String.valueOf(donor.getName()),
                    String.valueOf(donor.getMobile()),
                    String.valueOf(donor.getAddress()),
                    String.valueOf(donor.getCity()),
                    String.valueOf(donor.getBloodType()),
                    String.valueOf(donor.getShowInfo()),
                    String.valueOf(donor.getAvailabilityTime()),
                    String.valueOf(donor.getDonated()),
                    String.valueOf(donor.getActive())});

        }

        db.close();
    }

    /**
     * Same pattern as insertDonors: one INSERT OR IGNORE per article. An article whose id is
     * already stored keeps its old title, content and image.
     */
    public void insertArticles(ArrayList<Article> articleArrayList) {
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "";

        for (Article article : articleArrayList) {

            query = " INSERT OR IGNORE INTO articles ( id , title , content , image , created_at )VALUES ( ";
            query += "? , ? , ? , ? , ?";
            query += " ) ";

            db.execSQL(query, new Object[]{
                    String.valueOf(article.getId()),
                    String.valueOf(article.getTitle()),
                    String.valueOf(article.getContent()),
                    String.valueOf(article.getImage()),
                    String.valueOf(article.getCreatedAt())});

        }

        db.close();
    }

    /**
     * Stores one donor record with fifteen fields, more than the donors table holds (birth date,
     * gender, token, email, phone, blood_type_donate). The row is skipped if its mobile is already
     * present. A different mobile adds a second row, and getDonorAccount then returns whichever
     * row the cursor reads last.
     */
    public void insertDonorAccount(Donor donor) {
        SQLiteDatabase db = this.getWritableDatabase();



        String query = " INSERT OR IGNORE INTO donor_account ( id , name , birth_date , gender , mobile , address , city , blood_type , show_info , blood_type_donate , token , email , phone , avarbulty_Time , donated )VALUES ( ";
            query += "? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ?";
            query += " ) ";

            db.execSQL(query, new Object[]{
                    String.valueOf(donor.getId()),
                    String.valueOf(donor.getName()),
                    String.valueOf(donor.getBirthDate()),
                    String.valueOf(donor.getGender()),
                    String.valueOf(donor.getMobile()),
                    String.valueOf(donor.getAddress()),
                    String.valueOf(donor.getCity()),
                    String.valueOf(donor.getBloodType()),
                    String.valueOf(donor.getShowInfo()),
                    String.valueOf(donor.getBloodTypeDonate()),
                    String.valueOf(donor.getToken()),
                    String.valueOf(donor.getEmail()),
                    String.valueOf(donor.getPhone()),
                    String.valueOf(donor.getAvailabilityTime()),
                    String.valueOf(donor.getDonated())});

        db.close();
    }

    /**
     * Returns every cached donor whose city and blood type match exactly, whatever their show_info
     * value; getVisibleDonors is the variant that adds show_info = 1. Comparison is case-sensitive
     * text equality. A null argument becomes the text null through String.valueOf, so it matches
     * only rows holding that word. No match gives an empty list, not null.
     */
    public ArrayList<Donor> getDonorsByCityAndBloodType(String c, String b) {
        ArrayList<Donor> donorArrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        String query = " SELECT * FROM donors WHERE city = ? AND blood_type = ?";

        Cursor cursor = db.rawQuery(query , new String[]{String.valueOf(c), String.valueOf(b)});

        Donor donor;

        // On an empty cursor moveToFirst leaves isAfterLast true, so the loop body never runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            donor = new Donor();

            // Indexes follow the CREATE_TABLE_DONORS column order; reordering that statement would
            // shift every field.
            donor.setId(cursor.getString(0));
            donor.setName(cursor.getString(1));
            donor.setMobile(cursor.getString(2));
            donor.setAddress(cursor.getString(3));
            donor.setCity(cursor.getString(4));
            donor.setBloodType(cursor.getString(5));
            donor.setShowInfo(cursor.getString(6));
            donor.setAvailabilityTime(cursor.getString(7));
            donor.setDonated(cursor.getString(8));
            donor.setActive(cursor.getString(9));

            donorArrayList.add(donor);

            cursor.moveToNext();
        }

        cursor.close();
        db.close();

        return donorArrayList;
    }

    /**
     * Reads every stored article with no ORDER BY, so the list comes back in whatever order SQLite
     * returns rows.
     */
    public ArrayList<Article> getAllArticles() {
        ArrayList<Article> articleArrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        String query = " SELECT * FROM articles";

        Cursor cursor = db.rawQuery(query , null);

        Article article;

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            article = new Article();

            article.setId(cursor.getString(0));
            article.setTitle(cursor.getString(1));
            article.setContent(cursor.getString(2));
            article.setImage(cursor.getString(3));
            article.setCreatedAt(cursor.getString(4));

            articleArrayList.add(article);

            cursor.moveToNext();
        }

        cursor.close();
        db.close();

        return articleArrayList;
    }

    /**
     * Returns up to three articles other than the given id, highest id first. Ids compare as text.
     * With stored ids 8, 9, 10 and 11 and 11 excluded, the descending text order is 9, 8, 10, so
     * those three come back in that order. Fewer than three other rows give a shorter list.
     */
    public ArrayList<Article> getLatestArticlesExcept(String idArticleNotIncluded) {
        ArrayList<Article> articleArrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        String query = " SELECT * FROM articles WHERE id != ? ORDER BY id DESC limit 3 ";

        Cursor cursor = db.rawQuery(query , new String[]{String.valueOf(idArticleNotIncluded)});

        Article article;

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            article = new Article();

            article.setId(cursor.getString(0));
            article.setTitle(cursor.getString(1));
            article.setContent(cursor.getString(2));
            article.setImage(cursor.getString(3));
            article.setCreatedAt(cursor.getString(4));

            articleArrayList.add(article);

            cursor.moveToNext();
        }

        cursor.close();
        db.close();

        return articleArrayList;
    }

    /**
     * Copies the hospital_account row into one object. The loop overwrites the same fields for
     * each row, so with several rows the last one read wins. With no rows the object comes back as
     * the HospitalAccount constructor left it, not null; isHospitalAccountEmpty tells the two
     * cases apart.
     */
    public HospitalAccount getHospitalAccount() {
        HospitalAccount hospitalAccount = new HospitalAccount();

        SQLiteDatabase db = this.getReadableDatabase();

        String query = " SELECT * FROM hospital_account";

        Cursor cursor = db.rawQuery(query , null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){

            hospitalAccount.setName(cursor.getString(0));
            hospitalAccount.setAddress(cursor.getString(1));
            hospitalAccount.setCity(cursor.getString(2));
            hospitalAccount.setDistrict(cursor.getString(3));
            hospitalAccount.setPhone(cursor.getString(4));
            hospitalAccount.setToken(cursor.getString(5));
            hospitalAccount.setEmail(cursor.getString(6));
            hospitalAccount.setMobile(cursor.getString(7));

            cursor.moveToNext();
        }

        cursor.close();
        db.close();


        return hospitalAccount;
    }

    public boolean isHospitalAccountEmpty() {

        SQLiteDatabase db = this.getWritableDatabase();
        // count(*) always yields exactly one row, so moveToFirst succeeds and index 0 holds the
        // row count even for an empty table.
        Cursor cursor = db.rawQuery("SELECT count(*) FROM " + "hospital_account", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();

        return count == 0;
    }

    /**
     * Same count check on donor_account. It returns true after clearDonorAccount or
     * clearAccountsAndHiddenDonors has run, until the next insertDonorAccount.
     */
    public boolean isDonorAccountEmpty() {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT count(*) FROM " + "donor_account", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();

        return count == 0;
    }

    /**
     * Uses the same last-row-wins reading as getHospitalAccount, with indexes 0 to 14 in
     * CREATE_TABLE_DONOR_ACCOUNT order. An empty table returns a Donor as its constructor left it,
     * not null.
     */
    public Donor getDonorAccount() {
        Donor donor = new Donor();

        SQLiteDatabase db = this.getReadableDatabase();

        String query = " SELECT * FROM donor_account";

        Cursor cursor = db.rawQuery(query , null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){

            donor.setId(cursor.getString(0));
            donor.setName(cursor.getString(1));
            donor.setBirthDate(cursor.getString(2));
            donor.setGender(cursor.getString(3));
            donor.setMobile(cursor.getString(4));
            donor.setAddress(cursor.getString(5));
            donor.setCity(cursor.getString(6));
            donor.setBloodType(cursor.getString(7));
            donor.setShowInfo(cursor.getString(8));
            donor.setBloodTypeDonate(cursor.getString(9));
            donor.setToken(cursor.getString(10));
            donor.setEmail(cursor.getString(11));
            donor.setPhone(cursor.getString(12));
            donor.setAvailabilityTime(cursor.getString(13));
            donor.setDonated(cursor.getString(14));

            cursor.moveToNext();
        }

        cursor.close();
        db.close();


        return donor;
    }

    /**
     * Runs three separate deletes, each committed alone. Both account tables are emptied, and
     * donors rows are removed only where show_info = 0. show_info has TEXT affinity, so SQLite
     * applies it to the literal and the test matches the stored text 0. A stored value such as
     * false or null does not match, and that donor stays.
     */
    public void clearAccountsAndHiddenDonors() {

        SQLiteDatabase db = this.getReadableDatabase();

        String query = " DELETE FROM " + "donor_account";
        db.execSQL(query);

        query = " DELETE FROM " + "hospital_account";
        db.execSQL(query);

        query = " DELETE FROM " + "donors" + " WHERE " + "show_info = 0";
        db.execSQL(query);

        db.close();

    }

    public void trimArticles() {
        SQLiteDatabase db = this.getReadableDatabase();

        // Keeps the 30 articles with the highest ids in text order and deletes the rest; with 30
        // rows or fewer nothing is deleted. With ids 1 to 35, the five lowest in text order are
        // deleted: 1, 10, 11, 12 and 13.
        String query = " DELETE FROM " + "articles" + " WHERE " + "id NOT IN " + " ( SELECT id FROM articles ORDER BY id DESC limit 30 ) ";
        db.execSQL(query);

        db.close();

    }

    /**
     * Reads Emergrncy the same way as the account getters: one object filled from the last row
     * read, or an unfilled object if the table is empty.
     */
    public EmergencyContact getEmergencyContact() {
        EmergencyContact ems = new EmergencyContact();

        SQLiteDatabase db = this.getReadableDatabase();

        String query = " SELECT * FROM Emergrncy ";

        Cursor cursor = db.rawQuery(query , null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){

            ems.setName(cursor.getString(0));
            ems.setPhone(cursor.getString(1));
            ems.setDonor(cursor.getString(2));
            ems.setCity(cursor.getString(3));
            ems.setDistrict(cursor.getString(4));
            ems.setNote(cursor.getString(5));

            cursor.moveToNext();
        }

        cursor.close();
        db.close();


        return ems;
    }

    /**
     * Emergrncy has no UNIQUE column, so OR IGNORE never drops this row and each call appends one.
     * clearEmergencyContacts is what empties the table.
     */
    public void insertEmergencyContact(EmergencyContact emris) {
        SQLiteDatabase db = this.getWritableDatabase();

        String query = " INSERT OR IGNORE INTO Emergrncy ( namee , phonee , donere , citye , distre , notee )VALUES ( ";
        query += "? , ? , ? , ? , ? , ?";
        query += " ) ";

        db.execSQL(query, new Object[]{
                String.valueOf(emris.getName()),
                String.valueOf(emris.getPhone()),
                String.valueOf(emris.getDonor()),
                String.valueOf(emris.getCity()),
                String.valueOf(emris.getDistrict()),
                String.valueOf(emris.getNote())});

        db.close();
    }

    /**
     * Removes every row, after which getEmergencyContact returns an unfilled object.
     */
    public void clearEmergencyContacts() {

        SQLiteDatabase db = this.getReadableDatabase();

        String query = " DELETE FROM " + "Emergrncy";
        db.execSQL(query);

        db.close();

    }

    /**
     * Fills one DonorInfo from the last Points row read, or returns it unfilled when the table is
     * empty; isPointsEmpty separates the two cases.
     */
    public DonorInfo getPoints() {
        DonorInfo donorInfo = new DonorInfo();

        SQLiteDatabase db = this.getReadableDatabase();

        String query = " SELECT * FROM Points ";

        Cursor cursor = db.rawQuery(query , null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){

            donorInfo.setPoints(cursor.getString(0));
            donorInfo.setLevel(cursor.getString(1));
            donorInfo.setNumDonation(cursor.getString(2));
            donorInfo.setLeader(cursor.getString(3));

            cursor.moveToNext();
        }

        cursor.close();
        db.close();


        return donorInfo;
    }

    /**
     * Appends a row on each call, since Points has no UNIQUE column. With two rows present,
     * getPoints returns the one read last.
     */
    public void insertPoints(DonorInfo donorInfo) {
        SQLiteDatabase db = this.getWritableDatabase();

        String query = " INSERT OR IGNORE INTO Points ( points , level , num_dontation , leader )VALUES ( ";
        query += "? , ? , ? , ?";
        query += " ) ";

        db.execSQL(query, new Object[]{
                String.valueOf(donorInfo.getPoints()),
                String.valueOf(donorInfo.getLevel()),
                String.valueOf(donorInfo.getNumDonation()),
                String.valueOf(donorInfo.getLeader())});

        db.close();
    }

    public boolean isPointsEmpty() {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT count(*) FROM " + "Points", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();

        return count == 0;
    }

    public void clearPoints() {

        SQLiteDatabase db = this.getReadableDatabase();

        String query = " DELETE FROM " + "Points";
        db.execSQL(query);

        db.close();

    }

    /**
     * Removes every donors row for this exact city and blood type pair, regardless of show_info.
     * These are the same rows getDonorsByCityAndBloodType returns, and other pairs are untouched.
     */
    public void deleteDonors(String c,String b) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = " DELETE FROM " + "donors" + " WHERE " + "city = ? AND blood_type = ?";
        db.execSQL(query, new Object[]{String.valueOf(c), String.valueOf(b)});

        db.close();
    }

    /**
     * Empties donor_account only; rows in the donors table stay.
     */
    public void clearDonorAccount() {

        SQLiteDatabase db = this.getReadableDatabase();

        String query = " DELETE FROM " + "donor_account";
        db.execSQL(query);

        db.close();

    }

    public void clearHospitalAccount() {

        SQLiteDatabase db = this.getReadableDatabase();

        String query = " DELETE FROM " + "hospital_account";
        db.execSQL(query);

        db.close();
    }

    /**
     * Uses the same mapping as getDonorsByCityAndBloodType but keeps only rows whose show_info
     * text equals 1 under text affinity. A donor stored with 0, true or null is left out.
     */
    public ArrayList<Donor> getVisibleDonors(String city, String bloodType) {
        ArrayList<Donor> donorArrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        String query = " SELECT * FROM donors WHERE city = ? AND blood_type = ? AND show_info = 1";

        Cursor cursor = db.rawQuery(query , new String[]{String.valueOf(city), String.valueOf(bloodType)});

        Donor donor;

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            donor = new Donor();

            donor.setId(cursor.getString(0));
            donor.setName(cursor.getString(1));
            donor.setMobile(cursor.getString(2));
            donor.setAddress(cursor.getString(3));
            donor.setCity(cursor.getString(4));
            donor.setBloodType(cursor.getString(5));
            donor.setShowInfo(cursor.getString(6));
            donor.setAvailabilityTime(cursor.getString(7));
            donor.setDonated(cursor.getString(8));
            donor.setActive(cursor.getString(9));

            donorArrayList.add(donor);

            cursor.moveToNext();
        }

        cursor.close();
        db.close();

        return donorArrayList;
    }


    /**
     * Concatenates every q_total value with no separator, so rows 3 and 5 give 35 and the result
     * cannot be split back into rows. A NULL value is appended by StringBuffer as the text null.
     * The cursor starts before the first row, so moveToNext alone walks all rows, and no rows give
     * a result of length zero.
     */
    public String getQuestionTotals(){

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cs = db.query("ques", new  String[]{"q_total"}, null, null, null, null, null);
        StringBuffer data = new StringBuffer();
        while(cs.moveToNext()){
            String x = cs.getString(0);
            data.append(x);
        }
        cs.close();
        return data.toString();
    }

    public void clearQuestions() {

        SQLiteDatabase db = this.getReadableDatabase();

        String query = " DELETE FROM " + "ques";
        db.execSQL(query);

        db.close();

    }

    public boolean isQuestionsEmpty() {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT count(*) FROM " + "ques", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();

        return count == 0;
    }
    /**
     * Appends one row through SQLiteDatabase.insert, which returns the new row id, or -1 if the
     * insert fails, instead of throwing.
     */
    public long insertQuestion(String q){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("q_total", q);
        return db.insert("ques", null, cv);
    }

    /**
     * Loads every article with this id into a list and reports whether the list is non-empty.
     * Since id is UNIQUE, the list holds at most one entry.
     */
    public boolean articleExists(String idArticle) {

        ArrayList<Article> articleArrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM articles WHERE id = ?";

        Cursor cursor = db.rawQuery(query , new String[]{String.valueOf(idArticle)});

        Article article;

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            article = new Article();

            article.setId(cursor.getString(0));
            article.setTitle(cursor.getString(1));
            article.setContent(cursor.getString(2));
            article.setImage(cursor.getString(3));
            article.setCreatedAt(cursor.getString(4));

            articleArrayList.add(article);

            cursor.moveToNext();
        }

        cursor.close();
        db.close();

        return articleArrayList.size() != 0;
    }
}
