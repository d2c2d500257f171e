/*
 * Synchronises local database tables with a SOAP web service, and submits lists of values to it,
 * using the ksoap2 library. Each public method follows the same path: it reads the endpoint from
 * the settings table and builds a SoapObject for the given method name with string properties. It
 * sends this as a SOAP 1.1 envelope in .NET style, then walks the string rows held in the first
 * property of the response. Rows are split into fields and dispatched on their first field, which
 * decides whether to insert, replace or only report. The methods share the static endpoint field,
 * the database helper and one ContentValues buffer, and each returns a status string rather than
 * throwing.
 */
package app.lantalor;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SyncService {

    private static String namespace = "https://service.example/webservices/";
    /**
     * Static, and reassigned from the settings row 'serviceurl' at the start of every public
     * method, so this value is only a default until the first call; the change is visible to all
     * instances.
     */
    private static String serviceUrl = "https://service.example/units.asmx";
    /**
     * Prefixed to the method name to form the SOAPAction. For example, method "GetData" gives the
     * action baseUrl + "GetData", while the request element itself is qualified by namespace.
     */
    private static String baseUrl = "https://service.example/webservices/";
    ChemicalDatabase dbHelper;
    TrustAllCertificates trustManager;
    /**
     * One buffer reused by every insert and update in the class, which is why each use begins with
     * values.clear(); without it, columns from an earlier row or table would carry into the next
     * write.
     */
    ContentValues values = new ContentValues();

    //sync cate games
    public String syncGames(String methodName, Context context,String icase) {
        // Holds the stage reached so far, so the catch blocks can name it: a failure inside
        // httpTransport.call yields "error!Connecting .... Check internet connection.". On success
        // the returned value is whatever the last loop pass set: either "Updating games ...." or
        // the raw text of a last row whose tag is not "0".
        String result = null;
        ArrayList list =  new ArrayList();
        try {
            dbHelper = new ChemicalDatabase(context);
            // Takes the first row of the settings query as the endpoint. An empty result makes
            // get(0) throw, which the outer catch turns into an error string before any request is
            // built.
            serviceUrl = dbHelper.queryRows(20, " where settingname = 'serviceurl'", "select valuetxt from tbl_settings", 0).get(0).toString();
            trustManager = new TrustAllCertificates();

            result = "Creating Request ....";
            SoapObject request = new SoapObject(namespace, methodName);
            PropertyInfo acase = new PropertyInfo();
            acase.setName("icase");
            acase.setValue(icase);
            acase.setType(String.class);
            request.addProperty(acase);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            // Makes ksoap2 serialise in the form expected by .NET ASMX services, with the
            // parameters qualified by the namespace.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            result = "Creating Call ...";
            HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);

            try {
                //connect to the server
                result = "Connecting ....";
                httpTransport.call(baseUrl + methodName, envelope);

                try {
                    //retrieve response data
                    result = "Retrieved Data ....";
                    SoapObject response = (SoapObject) envelope.bodyIn;

                    result = "Begin Process ....";
                    // The service's return value is the first property of the body, and each of
                    // its child properties is one delimited row of text.
                    SoapObject strData = (SoapObject) response.getProperty(0);

                    int iCtr = strData.getPropertyCount();
                    if (iCtr > 0) {
                        for (int i = 0; i < iCtr; i++) {
                            // Rows use "|^|" as a field separator; swapping it for "*" lets one
                            // split call break the row up, and "*" is escaped because split takes
                            // a regex. For example, "0|^|12|^|4" becomes ["0","12","4"]. A field
                            // that itself contains "*" would split into extra fields and shift
                            // every index used below.
                            String listItem = strData.getProperty(i).toString().replace("|^|","*");
                            result = listItem;
                            String[] aList = listItem.split("\\*");
                            String retValue = aList[0].toString();

                            // Only rows tagged "0" are stored, and other tags are passed over. A
                            // "0" row needs at least eleven fields, since index 10 is read; a
                            // shorter row throws and ends the whole sync with an error.
                            switch (retValue) {
                                case "0":
                                    values.clear();
                                    values.put("snumbers", aList[1].toString());
                                    values.put("isolution", aList[2].toString());
                                    values.put("rownumber", aList[3].toString());
                                    values.put("gamecreate", "usercreated");
                                    values.put("game_type", aList[7].toString());
                                    values.put("game_size", aList[10].toString());
                                    values.put("compnumids", aList[9].toString());
                                    values.put("gamelevel", aList[5].toString());
                                    values.put("slnnumbers", aList[4].toString());
                                    // The row is inserted only if no existing row with the same
                                    // isolution already holds this rownumber, so repeating the
                                    // sync does not duplicate games. contains compares with
                                    // equals, so the query must return the values in the same form
                                    // as the field text.
                                    String cSQL = "select rownumber from tbl_suokudo where isolution = " + aList[2].toString();
                                    list = dbHelper.queryRows(20,"",cSQL,0);
                                    if (!list.contains(aList[3].toString())) {
                                        dbHelper.insertRow("tbl_suokudo", values);
                                    }
                                    result = "Updating games ....";
                                    break;
                            }

                        }
                    } else {
                        result = "No Data to Update ....!";
                    }

                } catch (Exception e) {
                    // All three nested catches build the same message, prefixed with the stage in
                    // result. An exception while parsing, such as a short row, reports the text of
                    // the row being processed, because result was set to it.
                    result = "error!" + result + " Check internet connection.";
                }

            } catch (Exception e) {
                result = "error!" + result + " Check internet connection.";
            }

        } catch (Exception err) {
            result = "error!" + result + " Check internet connection.";
        }

        return result;
    }


    public String syncWordGuesses(String methodName, Context context, String icase,Integer isys,Integer iextra) {
        // Sends icase, isys and iextra as string properties and rebuilds the word list from the
        // reply. isys and iextra are converted through toString, so passing null for either throws
        // before any request is made and returns the error string.
        String result = null;
        // Stays "0" unless a row tagged "0" supplies a version in field 6; the version table is
        // only updated when it differs from this default.
        String listVersion = "0";
        ArrayList list =  new ArrayList();
        try {
            dbHelper = new ChemicalDatabase(context);
            serviceUrl = dbHelper.queryRows(20, " where settingname = 'serviceurl'", "select valuetxt from tbl_settings", 0).get(0).toString();
            trustManager = new TrustAllCertificates();

            result = "Creating Request ....";
            SoapObject request = new SoapObject(namespace, methodName);
            PropertyInfo acase = new PropertyInfo();
            acase.setName("icase");
            acase.setValue(icase);
            acase.setType(String.class);
            request.addProperty(acase);

            PropertyInfo asys = new PropertyInfo();
            asys.setName("isys");
            asys.setValue(isys.toString());
            asys.setType(String.class);
            request.addProperty(asys);

            PropertyInfo aextra = new PropertyInfo();
            aextra.setName("iextra");
            aextra.setValue(iextra.toString());
            aextra.setType(String.class);
            request.addProperty(aextra);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            result = "Creating Call ...";
            HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);

            try {
                //connect to the server
                result = "Connecting ....";
                httpTransport.call(baseUrl + methodName, envelope);

                try {
                    //retrieve response data
                    result = "Retrieved Data ....";
                    SoapObject response = (SoapObject) envelope.bodyIn;

                    result = "Begin Process ....";
                    SoapObject strData = (SoapObject) response.getProperty(0);

                    int iCtr = strData.getPropertyCount();
                    if (iCtr > 0) {
                        // The rows with ssytem 1 or 2 are removed only once the reply is known to
                        // hold rows, so an empty reply leaves the existing list untouched. Rows
                        // with ssytem 0 are kept and used below to filter new words.
                        dbHelper.executeSql("delete from tbl_wordguess where ssytem in (1,2)");
                        for (int i = 0; i < iCtr; i++) {
                            String listItem = strData.getProperty(i).toString().replace("|^|","*");
                            result = listItem;
                            String[] aList = listItem.split("\\*");
                            String retValue = aList[0].toString();
                            switch (retValue) {
                                // Tags "1" and "0" are handled the same way, except that "0" also
                                // records the list version. A handled row needs at least seven
                                // fields because index 6 is read.
                                case "1":
                                case "0":
                                    values.clear();
                                    values.put("gword", aList[2].toString());
                                    values.put("wlegth", aList[3].toString());
                                    values.put("ssytem", aList[4].toString());
                                    values.put("svalue", aList[5].toString());
                                    values.put("extra1", aList[6].toString());
                                    values.put("extra2", aList[6].toString());
                                    // Looks for a kept ssytem-0 word equal to field 1, ignoring
                                    // case, with single quotes doubled so the value fits in the
                                    // SQL literal; for example, O'Neil becomes 'O''NEIL'. The
                                    // lookup uses field 1, while the stored gword is field 2.
                                    String gSQL = "select gword from tbl_wordguess where upper(gword) = '" + aList[1].toUpperCase().replace("'", "''") + "' and ssytem = 0";
                                    list = dbHelper.queryRows(20, "", gSQL, 0);
                                    // The row is added only when no such word exists, so each
                                    // reply row produces at most one insert.
                                    if (list.isEmpty()) {
                                        dbHelper.insertRow("tbl_wordguess", values);
                                    }

                                    if (aList[0].toString().equals("0")) {
                                        // When several "0" rows arrive, the field 6 of the last
                                        // one wins.
                                        listVersion = aList[6].toString();
                                    }

                                    result = "Updating games ....";
                                    break;
                            }

                        }

                        // Runs only when a "0" row supplied a version other than "0"; that value
                        // goes into the extra column of tbl_dbversion.
                        if (!listVersion.equals("0")) {
                            values.clear();
                            values.put("extra", listVersion);
                            dbHelper.updateRows("tbl_dbversion", values, "", new String[1]);

                        }

                    } else {
                        result = "No Data to Update ....!";
                    }

                } catch (Exception e) {
                    result = "error!" + result + " Check internet connection.";
                }

            } catch (Exception e) {
                result = "error!" + result + " Check internet connection.";
            }

        } catch (Exception err) {
            result = "error!" + result + " Check internet connection.";
        }

        return result;
    }

    public String syncUnitNames(String methodName, String icase ,Context context) {
        // Downloads unit groups, unit names and an update date in one reply. Unlike the other
        // methods, it has two try levels and appends the exception message to the result. It
        // returns "Update Completed !...." after a full pass; an empty reply returns early without
        // touching the date setting.
        String result = null;
        ArrayList list =  new ArrayList();
        // Filled by a row tagged "2". If several arrive, the last one is kept, and it is saved
        // only after the loop, so the date is stored once.
        String priceDate = "";
        try {
            dbHelper = new ChemicalDatabase(context);
            serviceUrl = dbHelper.queryRows(20, " where settingname = 'serviceurl'", "select valuetxt from tbl_settings", 0).get(0).toString();
            trustManager = new TrustAllCertificates();

            result = "Creating Request ....";
            SoapObject request = new SoapObject(namespace, methodName);
            PropertyInfo acase = new PropertyInfo();
            acase.setName("icase");
            acase.setValue(icase);
            acase.setType(ArrayList.class);
            request.addProperty(acase);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            result = "Creating Call ...";
            HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);

            try {
                //connect to the server
                result = "Connecting ....";
                httpTransport.call(baseUrl + methodName, envelope);

                //retrieve response data
                result = "Retrieved Data ....";
                SoapObject response = (SoapObject) envelope.bodyIn;

                result = "Begin Process ....";
                SoapObject strData = (SoapObject) response.getProperty(0);

                int iCtr = strData.getPropertyCount();
                if (iCtr > 0) {
                    for (int i = 0; i < iCtr; i++) {
                        String listItem = strData.getProperty(i).toString().replace("|^|","*");
                        result = listItem;
                        String[] aList = listItem.split("\\*");

                        String retValue = aList[0].toString();
                        switch (retValue) {
                            // Tag "2" carries the update date, "1" a unit to replace and "0" a
                            // group to add if missing; any other tag is passed over.
                            case "2":
                                priceDate = aList[1].toString();
                                result = "Updating Date ....";
                                break;
                            case "1":
                                values.clear();
                                // Deleting by fld_txtunitname1 before inserting turns the insert
                                // into a replace, so a unit name that is sent again keeps one row.
                                // The row needs at least seven fields, and field 4 must parse as a
                                // double (e.g. "1.5" stores 1.5). If parsing fails, the old row
                                // has already been deleted, and the loop stops with "Error while"
                                // plus the row text.
                                dbHelper.deleteRows("tbl_unitnames", "fld_txtunitname1 = ? ", new String[]{aList[6].toString()});
                                values.put("autonum", 2000);
                                values.put("intgroup", aList[1].toString());
                                values.put("fld_txtunitname2", aList[3].toString());
                                values.put("intconvert", Double.parseDouble(aList[4].toString()));
                                values.put("intdisplay", 1);
                                values.put("fld_txtunitname1", aList[6].toString());
                                dbHelper.insertRow("tbl_unitnames", values);
                                result = "Updating Footy Stats ....";
                                break;
                            case "0":
                                //update groups
                                list = dbHelper.queryRows(17, " where intgroup = " + aList[1].toString(), " tbl_unitgroups ", 0);
                                if (list.size() == 0) {
                                    //if the group id does not exist yet, insert it
                                    values.clear();
                                    values.put("intgroup", aList[1].toString());
                                    values.put("fld_groupname", aList[2].toString());
                                    values.put("intdisplay", 1);
                                    dbHelper.insertRow("tbl_unitgroups", values);

                                    result = "Insert Group ....";

                                }
                                break;
                        }

                    }

                    //store the received update date
                    if (priceDate.length() > 1) {
                        // Runs only when the date string has more than one character, so an empty
                        // or single-character date leaves the priceupdate setting unchanged.
                        values.clear();
                        values.put("valuetxt", priceDate);
                        dbHelper.updateRows("tbl_settings", values, "settingname = ? ", new String[]{"priceupdate"});

                        result = "Updating Footy Date ....";

                    }

                } else {
                    // Returns straight away, so this path never reports "Update Completed !....".
                    return "No Data to Update ....!";
                } //end if valid data not empty

                result = "Update Completed !....";

            } catch (Exception e) {

                // The message names the stage and includes the exception text, e.g. "Error while
                // Connecting .... " followed by the transport's message.
                result = "Error while " + result + " " + e.getMessage();
            }

        } catch (Exception err) {
            result = "Error while " + result + "  Check internet connection,try again !" + err.getMessage();

        }

        return result;
    }

    //sync stats 9 values
    public String submitNineValues(String methodName, Context context,ArrayList myList){
        // Sends up to ten strings from myList as properties str to str9 and reports the reply.
        // myList must hold at least four items, since indexes 0 to 3 are read unconditionally; a
        // shorter list throws and returns the error string.
        String result = null;
        try {

            int cnt = myList.size();
            dbHelper = new ChemicalDatabase(context);
            serviceUrl = dbHelper.queryRows(20, " where settingname = 'serviceurl'", "select valuetxt from tbl_settings", 0).get(0).toString();
            trustManager = new TrustAllCertificates();

            result = "Creating Request ....";
            SoapObject request = new SoapObject(namespace, methodName);
            PropertyInfo mstr = new PropertyInfo();
            mstr.setName("str");
            mstr.setValue(myList.get(0).toString());
            mstr.setType(String.class);
            request.addProperty(mstr);

            PropertyInfo mstr1 = new PropertyInfo();
            mstr1.setName("str1");
            mstr1.setValue(myList.get(1).toString());
            mstr1.setType(String.class);
            request.addProperty(mstr1);

            PropertyInfo mstr2 = new PropertyInfo();
            mstr2.setName("str2");
            mstr2.setValue(myList.get(2).toString());
            mstr2.setType(String.class);
            request.addProperty(mstr2);

            PropertyInfo mstr3 = new PropertyInfo();
            mstr3.setName("str3");
            mstr3.setValue(myList.get(3).toString());
            mstr3.setType(String.class);
            request.addProperty(mstr3);

            PropertyInfo mstr4 = new PropertyInfo();
            mstr4.setName("str4");
            // str4 and str5 are filled only when the list has more than five items, and str6 to
            // str8 only when it has more than seven; otherwise they are sent empty. With four
            // items, str to str3 take items 0 to 3, str4 to str8 are empty and str9 repeats item
            // 3.
            mstr4.setValue(cnt > 5 ? myList.get(4).toString() : "");
            mstr4.setType(String.class);
            request.addProperty(mstr4);

            PropertyInfo mstr5 = new PropertyInfo();
            mstr5.setName("str5");
            mstr5.setValue(cnt > 5 ? myList.get(5).toString() : "");
            mstr5.setType(String.class);
            request.addProperty(mstr5);

            PropertyInfo mstr6 = new PropertyInfo();
            mstr6.setName("str6");
            mstr6.setValue(cnt > 7 ? myList.get(6).toString() : "");
            mstr6.setType(String.class);
            request.addProperty(mstr6);

            PropertyInfo mstr7 = new PropertyInfo();
            mstr7.setName("str7");
            mstr7.setValue(cnt > 7 ? myList.get(7).toString() : "");
            mstr7.setType(String.class);
            request.addProperty(mstr7);

            PropertyInfo mstr8 = new PropertyInfo();
            mstr8.setName("str8");
            mstr8.setValue(cnt > 7 ? myList.get(8).toString() : "");
            mstr8.setType(String.class);
            request.addProperty(mstr8);

            PropertyInfo mstr9 = new PropertyInfo();
            mstr9.setName("str9");
            // str9 always carries the last item, whatever the list length; with nine items it is
            // item 8, the same value as str8.
            mstr9.setValue(myList.get(cnt - 1).toString());
            mstr9.setType(String.class);
            request.addProperty(mstr9);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            result = "Creating Call ...";
            HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);

            try {
                //connect to the server
                result = "Connecting ....";
                httpTransport.call(baseUrl + methodName, envelope);

                //retrieve response data
                result = "Retrieved Data ....";
                SoapObject response = (SoapObject) envelope.bodyIn;

                result = "Begin Process ....";
                SoapObject strData = (SoapObject) response.getProperty(0);

                int iCtr = strData.getPropertyCount();
                if (iCtr > 0) {
                    for (int i = 0; i < iCtr; i++) {
                        String listItem = strData.getProperty(i).toString().replace("|^|","*");
                        result = listItem;
                        String[] aList = listItem.split("\\*");
                        // Each reply row must have at least three fields. result keeps
                        // "tag-field1-field2" of the last row, so "0*ok*5" gives "0-ok-5", and
                        // this is the value returned.
                        result = aList[0].toString() + "-" + aList[1].toString() + "-" + aList[2].toString();
                        String retValue = aList[0].toString();
                        switch (retValue) {

                            case "0":
                                 result = aList[0].toString() + "-" + aList[1].toString() + "-" + aList[2].toString();
                                break;

                        }

                    }

                } else {
                    result = "No Data to Update ....!";
                }

            } catch (Exception e) {
                result = "error!" + result + " Check internet connection.";
            }

        } catch (Exception err) {
            result = "error!" + result + " Check internet connection.";
        }

        return result;
    }

    //sync stats 3 values
    public String submitThreeValues(String methodName,Context context,ArrayList myList){
        // Sends the first three items of myList as str, str1 and str2. Items beyond index 2 are
        // ignored, and a list shorter than three throws and returns the error string.
        String result = null;
        try {

            int cnt = myList.size();
            dbHelper = new ChemicalDatabase(context);
            serviceUrl = dbHelper.queryRows(20, " where settingname = 'serviceurl'", "select valuetxt from tbl_settings", 0).get(0).toString();
            trustManager = new TrustAllCertificates();

            result = "Creating Request ....";
            SoapObject request = new SoapObject(namespace, methodName);
            PropertyInfo mstr = new PropertyInfo();
            mstr.setName("str");
            mstr.setValue(myList.get(0).toString());
            mstr.setType(String.class);
            request.addProperty(mstr);

            PropertyInfo mstr1 = new PropertyInfo();
            mstr1.setName("str1");
            mstr1.setValue(myList.get(1).toString());
            mstr1.setType(String.class);
            request.addProperty(mstr1);

            PropertyInfo mstr2 = new PropertyInfo();
            mstr2.setName("str2");
            mstr2.setValue(myList.get(2).toString());
            mstr2.setType(String.class);
            request.addProperty(mstr2);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            result = "Creating Call ...";
            HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);

            try {
                //connect to the server
                result = "Connecting ....";
                httpTransport.call(baseUrl + methodName, envelope);

                //retrieve response data
                result = "Retrieved Data ....";
                SoapObject response = (SoapObject) envelope.bodyIn;

                result = "Begin Process ....";
                SoapObject strData = (SoapObject) response.getProperty(0);

                int iCtr = strData.getPropertyCount();
                if (iCtr > 0) {
                    for (int i = 0; i < iCtr; i++) {
                        String listItem = strData.getProperty(i).toString().replace("|^|","*");
                        result = listItem;
                        String[] aList = listItem.split("\\*");
                        // Only the last reply row counts: result ends as its first two fields
                        // joined by "-", so each row needs at least two fields, and a shorter one
                        // ends with the error string.
                        result = aList[0].toString() + "-" + aList[1].toString();

                    }

                } else {
                     result = "No Data to Update ....!";
                }

            } catch (Exception e) {
                result = "error!" + result + " Check internet connection.";
            }

        } catch (Exception err) {
            result = "error!" + result + " Check internet connection.";
        }

        return result;
    }

}
