package app.lantalor;

/**
 * Maps a numeric query id to SQL text. Unknown ids give an empty string.
 */
public class QueryBuilder {

    /**
     * Doubles single quotes so the value stays inside one SQL string literal, e.g. O'Neil becomes
     * O''Neil. Null stays null, and StringBuilder then appends the text "null".
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public String buildQuery(Integer queryId, String whereClause, String tableName) {
        StringBuilder sb;
        String selectQuery = "select * from ";
        // queryId is unboxed here, so a null id throws NullPointerException.
        switch (queryId) {
            case 0: {
                return "select * from tbl_unitgroups";
            }
            case 1: {
                return "select * from tbl_unitnames";
            }
            case 2: {
                return "select calonlinename from tblcalonlinename where calonlinename <> 'Units'";
            }
            case 3: {
                return "select * from tblcalsolvers";
            }
            case 4: {
                sb = new StringBuilder();
                sb.append("select * from tblcalsolvers where icalnamerefernce = (select icalcvalue from tblcalonlinename where calonlinename = '");
                // Only ids 4, 5, 7 and 8 pass whereClause through quoteLiteral. Every other id
                // inserts it as raw SQL text.
                sb.append(quoteLiteral(whereClause));
                sb.append("')");
                return sb.toString();
            }
            case 5: {
                sb = new StringBuilder();
                sb.append("select * from tblcalsolvers where calsolvers = '");
                sb.append(quoteLiteral(whereClause));
                sb.append("'");
                return sb.toString();
            }
            case 6: {
                return "select * from tbl_unitgroups order by fld_groupname asc";
            }
            case 7: {
                sb = new StringBuilder();
                sb.append("select intgroup, fld_txtunitname1 from tbl_unitnames where intgroup =  (select intgroup from tbl_unitgroups where fld_groupname = '");
                sb.append(quoteLiteral(whereClause));
                sb.append("')");
                return sb.toString();
            }
            case 8: {
                sb = new StringBuilder();
                sb.append("select intconvert, fld_txtunitname1 from tbl_unitnames where fld_txtunitname1 = '");
                sb.append(quoteLiteral(whereClause));
                sb.append("'");
                return sb.toString();
            }
            case 9: {
                sb = new StringBuilder();
                // whereClause is inserted as raw SQL between the table name and "order by", so it
                // is expected to be a clause such as a where condition, or empty.
                sb.append("select * from tbl_suokudo where isolution = (select isolution from tbl_suokudo ");
                sb.append(whereClause);
                sb.append(" order by random() limit 1) order by rownumber ");
                return sb.toString();
            }
            case 10: {
                sb = new StringBuilder();
                sb.append("select * from tbl_suokudosln where isolution = ");
                sb.append(whereClause);
                return sb.toString();
            }
            case 11: {
                sb = new StringBuilder();
                sb.append("select * from tbl_suokudouser where isolution = ");
                sb.append(whereClause);
                return sb.toString();
            }
            case 12: {
                return "select s.compnumids,s.slnnumbers,s.cnumbers,s.gametype,ifnull(s.elapsedtime,'0'),t.game_type,t.game_size from tbl_suokudosln s,tbl_suokudo t where s.isolution = t.isolution LIMIT 1";
            }
            case 13: {
                return "select settingname,valuetxt,value1,value2 from tbl_settings order by autoid ";
            }
            case 14: {
                sb = new StringBuilder();
                sb.append(selectQuery);
                sb.append(tableName);
                return sb.toString();
            }
            // Concatenates the table and whereClause with no separator, so whereClause must start
            // with its own space or clause.
            case 15: {
                sb = new StringBuilder();
                sb.append(selectQuery);
                sb.append(tableName);
                sb.append(whereClause);
                return sb.toString();
            }
            // This id and 19, 20, 25 to 28 and 31 reach the shared tail with an empty builder. The
            // result is then only "tableName whereClause", so the caller supplies the verb.
            case 30: {
                sb = new StringBuilder();
                break;
            }
            case 24: {
                sb = new StringBuilder();
                sb.append(selectQuery);
                sb.append(tableName);
                sb.append(whereClause);
                return sb.toString();
            }
            // 16 and 17 keep the "select * from " prefix and get "tableName whereClause" from the
            // shared tail.
            case 16: {
                sb = new StringBuilder();
                sb.append(selectQuery);
                break;
            }
            case 17: {
                sb = new StringBuilder();
                sb.append(selectQuery);
                break;
            }
            case 18: {
                return "select dbversion from tbl_dbversion";
            }
            case 19: {
                sb = new StringBuilder();
                break;
            }
            case 20: {
                sb = new StringBuilder();
                break;
            }
            case 21: {
                return "select intgroup, fld_txtunitname1 from tbl_unitnames where favorite = 1";
            }
            case 25: {
                sb = new StringBuilder();
                break;
            }

            case 26: {
                sb = new StringBuilder();
                break;
            }
            case 27:
            case 28: {
                sb = new StringBuilder();
                break;
            }
            case 31: {
                sb = new StringBuilder();
                break;
            }
            default: {
                return "";
            }
        }
        // Reached only by ids that break instead of returning. The single space always separates
        // the table name from whereClause.
        sb.append(tableName);
        sb.append(" ");
        sb.append(whereClause);
        return sb.toString();
    }
}
