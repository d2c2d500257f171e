/*
 * Manages a bundled SQLite database named cesd through SQLiteOpenHelper, alongside small number,
 * time and text helpers. prepareDatabase seeds or upgrades the file that every query depends on.
 * When the file is missing, it copies a prebuilt file from raw resources over the one the helper
 * creates. When the file exists, it reads a version value with queryRows and runs at most one
 * matching raw SQL script, one statement per line. Reads go through queryRows, which turns each
 * result row into a delimited string chosen by a query type number, while insertRow, updateRows
 * and deleteRows each wrap one change in a transaction and report a boolean. The connection field
 * is shared: queryRows, updateRows and applyUpgradeScripts overwrite it, and close() shuts it
 * together with the helper.
 */
package app.lantalor;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Extends SQLiteOpenHelper, so getReadableDatabase and getWritableDatabase hand out the helper's
 * cached connection to the file named cesd. The query and write methods fetch that connection on
 * each call instead of holding one from construction.
 */
public class ChemicalDatabase extends SQLiteOpenHelper {
	/**
	 * Connection last fetched by queryRows, updateRows or applyUpgradeScripts; each of them
	 * overwrites it, and close() closes whatever it holds.
	 */
	private SQLiteDatabase database;
	/**
	 * Cursor of the latest queryRows call, closed in that method's finally block once its rows
	 * have been copied into strings.
	 */
	private Cursor cursor;
	/**
	 * Context given to the constructor, used to reach raw resources and to resolve the database
	 * file path.
	 */
	private Context context;
	// storage permission name
	public static String storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
	// media permission names
	public static String[] mediaPermissions = { Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO };

	/**
	 * The helper opens the file named cesd at version 1 with the default cursor factory;
	 * databaseFilePath resolves the same name, so the copy and the helper work on one file.
	 */
	public ChemicalDatabase(Context applicationContext) {
		super(applicationContext, "cesd", null, 1);
		context = applicationContext;
	}

	/**
	 * Accepts anything Double.parseDouble accepts, such as "1e3", "NaN" or " 2.5 " with
	 * surrounding whitespace, and returns false only on NumberFormatException; a null input throws
	 * NullPointerException, which is not caught here.
	 */
	public static boolean isParsableDouble(String input) {
		boolean parsable = true;
		try {
			Double.parseDouble(input);
		} catch (NumberFormatException e) {
			parsable = false;
		}
		return parsable;
	}

	/**
	 * Left empty, so opening a new file through the helper creates no tables; the schema comes
	 * from the copied resource file and the raw update scripts.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
	}

	/**
	 * Left empty: schema changes are applied by applyUpgradeScripts from the version value stored
	 * in the data, not from the helper's version number.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
	}

	/**
	 * Runs at most one script per call, chosen by the version read through query type 18. Versions
	 * 1 and 5 through 33 have a script; any other value, or no row at all, changes nothing and
	 * still returns true. An SQLException from a statement gives false, while other throwables are
	 * rethrown.
	 */
	private boolean applyUpgradeScripts() {
		try {
			database = null;
			// The writable connection is stored in the shared field before queryRows runs, and
			// queryRows then replaces the field with the connection it fetched; the branches below
			// execute through that field.
			database = this.getWritableDatabase();
			String updatescript = "";
			int newdbVersion = 0;
			// Query type 18 keeps the first column of each row, and only the first row is used as
			// the version.
			ArrayList<String> dbversionNum = queryRows(18, "", "", 0);
			if (dbversionNum.size() > 0) {
				// A non-numeric value makes Integer.valueOf throw NumberFormatException, which the
				// Throwable branch rethrows to the caller. Example: a stored value "19" selects
				// the addchemical script.
				newdbVersion = Integer.valueOf(dbversionNum.get(0).toString());
				// apply upgrade script based on version
				// run upgrades from raw resources
				if (newdbVersion == 1) {
					try {
						// The raw resource is read as text in the default charset through
						// InputStreamReader.
						InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbone);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						// Each line is trimmed and executed as one statement, so a statement must
						// fit on a single line. Statements run one by one without an enclosing
						// transaction, so lines before a failing one stay applied.
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						database.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					} finally {
						// Branches for versions 1 to 18 close the shared connection in finally, so
						// the next database call reopens it through the helper.
						if (database != null)
							database.close();
					}
				}
				else if (newdbVersion == 5) {
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbfive);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						database.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					} finally {
						if (database != null)
							database.close();
					}
				}
				else if (newdbVersion == 6) {
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbsix);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						database.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					} finally {
						if (database != null)
							database.close();
					}
				}
				else if (newdbVersion == 7) {
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbseven);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						database.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					} finally {
						if (database != null)
							database.close();
					}
				}
				else if (newdbVersion == 8) {
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbeight);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						database.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					} finally {
						if (database != null)
							database.close();
					}
				}
				else if (newdbVersion == 9) {
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbnine);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						database.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					} finally {
						if (database != null)
							database.close();
					}
				}
				else if (newdbVersion == 10) {
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbten);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						database.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					} finally {
						if (database != null)
							database.close();
					}
				}
				else if (newdbVersion == 11) {
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbeleven);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						database.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					} finally {
						if (database != null)
							database.close();
					}
				}
				else if (newdbVersion == 12) {
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbtwelve);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						database.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					} finally {
						if (database != null)
							database.close();
					}
				}
				else if (newdbVersion == 13) {
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbonethree);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						database.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					} finally {
						if (database != null)
							database.close();
					}
				}
				else if (newdbVersion == 14) {
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbonefour);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						database.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					} finally {
						if (database != null)
							database.close();
					}
				}
				else if (newdbVersion == 15) {
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbonefive);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						database.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					} finally {
						if (database != null)
							database.close();
					}
				}
				else if (newdbVersion == 16) {
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbonesix);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						database.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					} finally {
						if (database != null)
							database.close();
					}
				}
				else if (newdbVersion == 17) {
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdboneseven);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						database.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					} finally {
						if (database != null)
							database.close();
					}
				}
				else if (newdbVersion == 18) {
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdboneeight);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						database.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					} finally {
						if (database != null)
							database.close();
					}
				}
				else if (newdbVersion == 19) {

					try {
						// From version 19 onward the branches do not close the connection, leaving
						// it in the shared field for later calls and for close().
						InputStream inputStream = context.getResources().openRawResource(R.raw.addchemical);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					}
				}
				else if (newdbVersion == 20) {

					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.update_units);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					}
				}
				else if (newdbVersion == 21) {
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.radio_stuff);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					}
				}
				else if (newdbVersion == 22) {

					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.update_units2);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					}
				}
				else if (newdbVersion == 23) {

					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.statunits);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					}
				}
				else if (newdbVersion == 24) {

					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.update_units_4);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					}
				}
				else if (newdbVersion == 25) {

					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.update_units_5);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					}
				}
				else if (newdbVersion == 26) {

					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.update_units_may_19);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					}
				}
				else if (newdbVersion == 27) {

					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.update_units_6);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					}
				}
				else if (newdbVersion == 28) {

					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.update_units_7);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					}
				}
				else if (newdbVersion == 29) {

					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.update_units_8);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					}
				}
				else if (newdbVersion == 30) {

					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.update_units_9);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					}
				}
				
				else if (newdbVersion == 31) {
 
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.addlists);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					}
				}
				
				else if (newdbVersion == 32) {
 
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.addperiod);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					}
				}
				
				else if (newdbVersion == 33) {
 
					try {
						InputStream inputStream = context.getResources().openRawResource(R.raw.updwordguess);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						while ((updatescript = reader.readLine()) != null) {
							database.execSQL(updatescript.trim());
						}
						inputStream.close();
						return true;
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					}
				}
			}

			// Reached when no branch matched: an empty version list, or a version without a
			// script.
			return true;

		} catch (SQLException SQLEx) {
			// An SQLException from execSQL lands here and the method returns false; the script is
			// not retried.
			SQLEx.printStackTrace();
		} catch (Throwable exOne) {
			// Java's precise rethrow lets this rethrow anything unchecked without a throws clause,
			// since the checked IOException is already handled inside each branch.
			throw exOne;
		}
		return false;
	}

	/**
	 * Overwrites the database file with the raw resource named cesd, looked up by name in the app
	 * package. prepareDatabase opens and closes the helper first, so the target directory already
	 * exists.
	 */
	private void copyDatabaseFromResources() throws IOException {

		// An IOException from any step propagates to prepareDatabase, which turns it into an
		// Error.
		InputStream resourceInStream = this.context.getResources().openRawResource(
				this.context.getResources().getIdentifier("cesd", "raw", "com.telmerex.chemmathsdroid.chemmathsdroidfree"));
		String path = "";
		OutputStream resourceOutStream = null;

		byte[] buffer = new byte[1024];
		int bytesRead = 0;
		path = databaseFilePath();
		// FileOutputStream truncates an existing file, so the copied bytes replace whatever the
		// helper created.
		resourceOutStream = new FileOutputStream(path);

		// read returns -1 at end of stream, ending the loop; bytesRead is the count actually
		// filled, so only that many bytes of the 1024-byte buffer are written.
		while ((bytesRead = resourceInStream.read(buffer)) > 0) {
			resourceOutStream.write(buffer, 0, bytesRead);
		}

		resourceOutStream.flush();
		resourceOutStream.close();
		resourceInStream.close();
	}

	private String databaseFilePath() {

		// getDatabasePath resolves the name inside the app's database directory, the same location
		// the helper opens for the name cesd.
		File database = this.context.getDatabasePath("cesd");

		return database.getAbsolutePath();
	}

	public boolean isNumeric(String potentialNo) {

		// Matches an optional sign, optional digits, an optional point and at least one digit.
		// "-3.5", "+7" and ".5" pass, while "5.", "1e3" and "" fail. A null argument throws
		// NullPointerException.
		return potentialNo.matches("[-+]?\\d*\\.?\\d+");
	}

	/**
	 * Splits milliseconds into hours, minutes and seconds and drops leftover milliseconds. Hours
	 * appear only when nonzero, and minutes and seconds are padded to two digits. Example: 3725000
	 * gives 1 hour with 125000 left, 2 minutes with 5000 left, and 5 seconds, so "1:02:05"; 65000
	 * gives "01:05".
	 */
	public String formatDuration(long milliSeconds) {
		int hrs = (int) (milliSeconds / 3600000);
		long restTime = milliSeconds % 3600000;
		// The cast applies to restTime before dividing; restTime is below 3600000 here, so it fits
		// in an int.
		int mins = (int) restTime / 60000;
		restTime = restTime % 60000;
		int sec = (int) restTime / 1000;

		String hours = hrs > 0 ? (hrs + ":") : "";

		String seconds = sec < 10 ? "0" + sec : "" + sec;
		String minutes = mins < 10 ? "0" + mins : "" + mins;
		return hours + minutes + ":" + seconds;

	}

	/**
	 * Writes formatString as the valuetxt of the decformat row in tbl_settings. The value "select"
	 * writes nothing. Any exception, including one from a null formatString, is swallowed, so the
	 * caller gets no sign of failure.
	 */
	public void setDecimalFormat(String formatString) {
		String[] whereArgs;
		try {
			ContentValues ConVals = new ContentValues();
			if (formatString.equals("select"))
				whereArgs = new String[] {};
			else {
				whereArgs = new String[] { "decformat" };
				ConVals.put("valuetxt", formatString);
				updateRows("tbl_settings", ConVals, "settingname = ? ", whereArgs);
			}

		} catch (Exception exc) {
		}
	}

	/**
	 * durationMs is cut down to whole thousands by integer division before scaling. The product is
	 * truncated and then multiplied by 1000 again. Example: percent 50 and durationMs 2500 give
	 * 0.5 * 2.0 = 1, so the result is 1000.
	 */
	public int percentOf(int percent, int durationMs) {
		// Dividing by the double literal keeps the fraction: 50 gives 0.5, where integer division
		// would give 0.
		double fraction = percent / 100.000;
		// whole thousands only
		double seconds = durationMs / 1000;

		int result = (int) (fraction * seconds);
		result = result * 1000;
		return result;
	}

	/**
	 * Random.nextInt(maxVal) returns 0 up to maxVal - 1, so maxVal itself is never produced; a
	 * maxVal of 0 or less throws IllegalArgumentException.
	 */
	public Integer randomUpTo(int maxVal) {
		Random randy = new Random();
		int val = randy.nextInt(maxVal);
		return val;
	}

	public String getCurrentDateTime() {
		// Uses the default date and time style of the default locale, so the text varies with
		// device settings.
		DateFormat df = DateFormat.getDateTimeInstance();
		Date newDate = new Date();
		String dateTime = df.format(newDate);
		return dateTime;
	}

	/**
	 * Stores true as "1" and false as "0" in the scinumber row of tbl_settings through updateRows;
	 * a null argument throws NullPointerException on unboxing.
	 */
	public void setScientificNotation(Boolean useScientificNotation) {
		// update settings
		ContentValues ConVals = new ContentValues();
		String[] whereArgs = new String[] { "scinumber" };
		ConVals.put("valuetxt", String.valueOf(useScientificNotation ? 1 : 0));
		updateRows("tbl_settings", ConVals, "settingname = ? ", whereArgs);
	}

	/**
	 * Looks the raw resource up by name in the app package and executes it one trimmed line at a
	 * time on the writable connection. A name with no resource yields identifier 0, and
	 * openRawResource then throws Resources.NotFoundException, which the Throwable branch rethrows
	 * rather than returning false.
	 */
	public boolean runSqlScript(String filename) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String updatescript = "";
			InputStream inputStream = context.getResources().openRawResource(
					context.getResources().getIdentifier(filename, "raw", context.getPackageName()));

			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			while ((updatescript = reader.readLine()) != null) {
				// No transaction wraps the loop, so on an SQLException the lines already run stay
				// applied and the method returns false.
				db.execSQL(updatescript.trim());
			}
			inputStream.close();
			return true;
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		} catch (SQLException exOne) {
			exOne.printStackTrace();
			return false;
		} catch (Throwable exThree) {
			throw exThree;
		} finally {
			if ((db != null) && (db.isOpen())) {
				// the database is left open for the helper's other calls
			}
		}
	}

	/**
	 * Runs one trimmed statement that returns no rows; an SQLException gives false.
	 */
	public boolean executeSql(String sql) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.execSQL(sql.trim());
			return true;

		} catch (SQLException SQLEx) {
			SQLEx.printStackTrace();
			return false;
		} finally {
			if ((db != null) && (db.isOpen())) {
				// Closes the helper's cached connection, so the next getWritableDatabase or
				// getReadableDatabase call opens a new one.
				db.close();
			}
		}
	}

	/**
	 * Seeds the file from the raw resource when it is missing, or runs the version script when it
	 * exists; the upgrade result is not checked.
	 */
	public void prepareDatabase() {
		String filePath = "";
		filePath = databaseFilePath();
		if (new File(filePath).exists()) {
			applyUpgradeScripts();
		} else {
			// Opening through the helper creates the database file and its directory first, so the
			// FileOutputStream in copyDatabaseFromResources can open the path. Closing it again
			// lets no open connection or journal outlive the copy.
			getReadableDatabase();
			close();
			try {
				copyDatabaseFromResources();
			} catch (IOException ex) {
				// The IOException is turned into an unchecked Error, so the caller needs no
				// handler, and an uncaught copy failure stops the app.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Deletes inside a transaction and returns true when the delete completes, whatever the count.
	 * whereArgs is ignored when the clause is empty. A null clause throws inside the try and gives
	 * false.
	 */
	public boolean deleteRows(String tblName, String SQLWhereClause,
			String[] whereArgs) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		Integer result;
		try {
			if (SQLWhereClause.equals("")) {
				// passing "1" deletes all rows and still returns the count
				result = db.delete(tblName, "1", null);
			} else {
				result = db.delete(tblName, SQLWhereClause, whereArgs);
			}
			// A count of zero, meaning no rows matched, still commits and returns true.
			if ((result > 0) || (result == 0)) {
				db.setTransactionSuccessful();
			} else {
				return false;
			}
		} catch (Exception exp) {
			exp.printStackTrace();
			return false;
		} finally {
			// endTransaction without setTransactionSuccessful rolls back, which is the case for
			// every false return above.
			if (db.isOpen())
				db.endTransaction();
		}
		return true;
	}

	/**
	 * Closes the connection in the shared field first, then lets the helper close its own cached
	 * connection.
	 */
	@Override
	public synchronized void close() {
		if (database != null) {
			if (database.isOpen())
				database.close();
		}

		super.close();
	}

	/**
	 * Inserts one row with CONFLICT_IGNORE, so a row clashing with a unique or primary key is
	 * skipped. insertWithOnConflict then returns -1, and the method returns false after rolling
	 * back. Other exceptions are swallowed without a trace and also give false.
	 */
	public boolean insertRow(String tableName, ContentValues sqlValues) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.beginTransaction();
			long insertRez = db.insertWithOnConflict(tableName, null,
					sqlValues, SQLiteDatabase.CONFLICT_IGNORE);
			if (insertRez == -1)
				return false;
			else
				db.setTransactionSuccessful();
		} catch (Exception ex) {
			return false;
		} finally {
			// Ends the transaction on every path; without setTransactionSuccessful it rolls back.
			if (db.isOpen())
				db.endTransaction();
		}
		return true;
	}

	/**
	 * An empty where clause updates every row of tblName, and whereArgs holds the bound values for
	 * the "?" placeholders. The connection is kept in the shared field, so close() later closes
	 * it.
	 */
	public boolean updateRows(String tblName, ContentValues ValuesToSend,
			String SQLWhereClause, String[] whereArgs) {
		// The connection replaces any earlier reference in the shared field.
		database = null;
		database = this.getWritableDatabase();
		database.beginTransaction();
		try {
			long retVal = 0;
			// A null where clause throws NullPointerException here, caught below as a false
			// result.
			if (SQLWhereClause.equals(""))
				retVal = database.updateWithOnConflict(tblName,
						ValuesToSend, null, null,
						SQLiteDatabase.CONFLICT_IGNORE);
			else
				retVal = database.updateWithOnConflict(tblName,
						ValuesToSend, SQLWhereClause, whereArgs,
						SQLiteDatabase.CONFLICT_IGNORE);

			// Any result other than -1 commits, including 0 when no row matched, so true does not
			// mean a row changed.
			if (retVal == -1)
				return false;
			else
				database.setTransactionSuccessful();
		} catch (Exception exp) {
			exp.printStackTrace();
			return false;
		} finally {
			if ((database != null) && (database.isOpen()))
				database.endTransaction();
		}
		return true;
	}

	// replaces the raw column names of a view with readable captions
	public String localizeColumnNames(String tableName, String symbolList) {
		// The list comes back unchanged when the view name matches no case.
		String newString = symbolList;
		// localize views here
		tableName = tableName.trim();
		tableName = tableName.toLowerCase(Locale.US);

		switch (tableName) {
		case "vwliquids_data":
			// String.replace swaps every literal occurrence anywhere in the list, not only whole
			// column names, and each call in the chain sees the output of the previous one.
			newString = newString.replace("LiquidName", "Liquid Name").replace("Density(kg/m^3)", "Density (kg/m^3)").replace("MeltingPointoC", "Melting Point °C")
					.replace("BoilingPointoC", "Boiling Point °C").replace("ThermalConductivity(W/mK)", "Thermal Conductivity (W/mK)")
					.replace("SpecificHeatCapacity(KJ/KgK)", "Specific Heat Capacity (KJ/KgK)");
			break;
		case "vwperidiocdata":
			newString = newString.replace("ElementName", "Element Name").replace("AtomicSymbol", "Atomic Symbol").replace("AtomicNo.", "Atomic No.")
					.replace("YearDiscovered", "Year Discovered").replace("AtomicMass", "Atomic Mass").replace("MeltingPoint°C", "Melting Point, °C")
					.replace("BoilingPoint°C", "Boiling Point, °C").replace("StateatRoomTemp", "State at Room Temp").replace("Densityg/ml", "Density g/ml")
					.replace("Electronegativity(Pauling)", "Electronegativity (Pauling)").replace("ElectronAffinity(eV)", "Electron Affinity (eV)")
					.replace("CommonOxidationStates", "Common Oxidation States").replace("IonsCommonlyFormed", "Ions Commonly Formed")
					.replace("ElectronConfiguration", "Electron Configuration").replace("AtomicRadius(Å)", "Atomic Radius (Å)").replace("IonicRadius(Å)", "Ionic Radius (Å)")
					.replace("CovalentRadius(Å)", "Covalent Radius (Å)").replace("AtomicVolume(cm^3mol)", "Atomic Volume (cm^3 mol)")
					.replace("CrystalStructure", "Crystal Structure").replace("ElectricalConductivity(mhocm)", "Electrical Conductivity (mho cm)")
					.replace("SpecificHeat(J/gK)", "Specific Heat (J/gK)").replace("HeatofFusion(kJ/mol)", "Heat of Fusion (kJ/mol)")
					.replace("HeatofVaporization(kJ/mol)", "Heat of Vaporization (kJ/mol)").replace("ThermalConductivity(W/(mK))", "Thermal Conductivity (W/(mK))")
					.replace("mg/kginEarthscrust", "mg/kg in Earth's crust").replace("SourceFrom", "Source From").replace("ChemicalStructure", "Chemical Structure")
					.replace("Usedfor/in", "Used for/in").replace("HydridesPossible", "Hydrides Possible").replace("OxidesPossible", "Oxides Possible");
			break;
		case "vworganicdata":

			newString = newString.replace("CompoundName", "CompoundName").replace("MolecularWeight", "Molecular Weight").replace("FormandColour", "Form and Colour")
					.replace("CompoundSpecificGravity", "Compound Specific Gravity").replace("CompoundMeltingPoint(oC)", "Compound Melting Point(°C)")
					.replace("CompoundBoilingPoint(oC)", "Compound Boiling Point(°C)").replace("CompoundSolubility100partscoldwater", "Compound Solubility 100 parts cold water")
					.replace("CompoundSolubility100partsAlcohol", "Compound Solubility 100 parts Alcohol")
					.replace("CompoundSolubility100partsEther", "Compound Solubility 100 parts Ether");
			break;
		case "vwinorganicdata":

			newString = newString.replace("MolecularWeight", "Molecular Weight").replace("CrystallineForm", "Crystalline Form").replace("SpecificGravity", "Specific Gravity")
					.replace("MeltingPoint(oC)", "Melting Point (°C)").replace("BoilingPoint(oC)", "Boiling Point (°C)")
					.replace("Solubility100partscoldwater", "Solubility 100 parts cold water").replace("Solubility100partshotwater", "Solubility 100 parts hot water")
					.replace("Solubility100partsotherreagents", "Solubility 100 parts other reagents");
			break;
		case "vwsolidsdata":

			newString = newString.replace("SolidName", "Solid Name").replace("Density(kg/m^3)", "Density (kg/m^3)").replace("MeltingPoint°C", "Melting Point °C")
					.replace("BoilingPoint°C", "Boiling Point °C").replace("ThermalConductivity(W/mK)", "Thermal Conductivity (W/mK)")
					.replace("SpecificHeatCapacity(KJ/KgK)", "Specific Heat Capacity(KJ/KgK)");
			break;
		case "vwacid_base_indicts":

			newString = newString.replace("pHRange", "ph Range");
			break;
		case "vwacid_base_diss_consts":
			// rename Ka, Column2 and Column3
			newString = newString.replace("Ka", "pKa1").replace("Column2", "pKa2").replace("Column3", "pKa3");
			break;
		case "vwsteam_table_si_bar":

			newString = newString.replace("Pessure", "Pessure, bar").replace("Specificvolume(steam)(m3/kg)", "Specific volume (steam)(m3/kg)")
					.replace("Density(steam)(kg/m3)", "Density(steam)(kg/m3)")
					.replace("Specificenthalpyofliquidwater(sensibleheat)(kJ/kg)", "Specific enthalpy of liquid water(sensibleheat)(kJ/kg)")
					.replace("Specificenthalpyofliquidwater(sensibleheat)(Kcal/Kg)", "Specific enthalpy of Liquid water(sensibleheat)(Kcal/Kg)")
					.replace("Specificenthalpyofsteam(totalheat)(kJ/kg)", "Specific enthalpy of steam (totalheat)(kJ/kg)")
					.replace("Specificenthalpyofsteam(totalheat)(kcal/kg)", "Specific enthalpy of steam (totalheat)(kcal/kg)")
					.replace("Latentheatofvaporization(kJ/kg)", "Latent heat of vaporization (kJ/kg)")
					.replace("Latentheatofvaporization(kcal/kg)", "Latent heat of vaporization (kcal/kg)")
					.replace("Specificheat(kJ/kg)", "Specific heat (kJ/kg)");
			break;
		case "vwsteam_table":

			newString = newString.replace("PressureKPa", "Pessure, KPa").replace("Temperature(oC)", "Temperature(°C)")
					.replace("SpecificVolume(m^3/kg)", "Specific Volume(m^3/kg)").replace("Density(m^3/kg)", "Density (m^3/kg)")
					.replace("SpecificEnthalpyofLiquid(kJ/kgK)", "Specific Enthalpy of Liquid (kJ/kgK)")
					.replace("SpecificEntropyofEvaporation(kJ/kgK)", "Specific Entropy of Evaporation(kJ/kgK)")
					.replace("SpecificEnthalpyofSteam(kJ/kg)", "Specific Enthalpy of Steam (kJ/kg)")
					.replace("SpecificEntropyofSteam(KJ/kgK)", "Specific Entropy of Steam (KJ/kgK)");
			break;
		case "vwsaturated_steam_pressure":

			newString = newString.replace("PressureBar", "Pressure, bar").replace("SpecificVolume(m^3)SaturatedLiquid(Vf)x1000", "Specific Volume(m^3) Saturated Liquid(Vf)x1000")
					.replace("SpecificVolume(m^3)SaturatedVapour(Vg)", "Specific Volume(m^3) Saturated Vapour(Vg)")
					.replace("InternalEnergy(KJKg)SaturatedLiquid(Uf)", "Internal Energy(KJ/Kg) Saturated Liquid(Uf)")
					.replace("InternalEnergy(KJKg)SaturatedVapour(Ug)", "Internal Energy(KJ/Kg) Saturated Vapour(Ug)")
					.replace("Enthalpy(KJKg)SaturatedLiquid(hf)", "Enthalpy(KJ/Kg) Saturated Liquid(hf").replace("Enthalpy(KJKg)SaturatedVapour(hg)", "Enthalpy(KJ/Kg) Saturated Vapour(hg)")
					.replace("Entropy(KJ)SaturatedLiquid(Sf)", "Entropy(KJ) Saturated Liquid(Sf)").replace("Entropy(KJ)SaturatedVapour(Sg)", "Entropy(KJ) Saturated Vapour(Sg)");
			break;
		case "vwsaturated_steam_temperature":

			newString = newString.replace("Temperature", "Temperature, oC").replace("SpecificVolume(m^3)SaturatedLiquid(Vf)x1000", "Specific Volume (m^3) Saturated Liquid(Vf)x1000")
					.replace("SpecificVolume(m^3)SaturatedVapour(Vg)", "Specific Volume (m^3) Saturated Vapour(Vg)")
					.replace("InternalEnergy(KJKg)SaturatedLiquid(Uf)", "Internal Energy (KJ/Kg) Saturated Liquid(Uf)")
					.replace("InternalEnergy(KJKg)SaturatedVapour(Ug)", "Internal Energy (KJ/Kg) Saturated Vapour(Ug)")
					.replace("Enthalpy(KJKg)SaturatedLiquid(hf)", "Enthalpy (KJ/Kg) Saturated Liquid(hf)").replace("Enthalpy(Btulbm)SaturatedVapour(hg)", "Enthalpy (Btu/lbm) Saturated Vapour(hg)")
					.replace("Entropy(KJ)SaturatedLiquid(Sf)", "Entropy(KJ)Saturated Liquid(Sf").replace("Entropy(KJ)SaturatedVapour(Sg)", "Entropy (KJ) Saturated Vapour(Sg)");
			break;
		case "vwsuper_heatedsteam_pressure_bar":

			newString = newString.replace("SpecificVolume(m^3)v", "Specific Volume(m^3)v").replace("SpecificVolume(m^3)u", "Specific Volume (m^3) u");
			break;
		case "vwsteam_tables_pressure":

			newString = newString.replace("Pressurebar", "Pressure, bar").replace("SpecificVolume(m^3)v", "Specific Volume (m^3)v Saturated Vapour")
					.replace("SpecificVolume(m^3)u", "Specific Volume (m^3)u Saturated Liquid").replace("Enthalpy(KJKg)h", "Enthalpy(KJ/Kg)h")
					.replace("Entropy(KJ)s", "Entropy(KJ/Kg)s");
			break;
		case "vwsuperheated_steam_pressure_psi":

			newString = newString.replace("Pressurebar", "Pessure, PSI").replace("v(ft^3)", "Specific Volume,v(ft^3)").replace("u(btuibm))", "u, btu/lbm")
					.replace("h(BTUlbm)", "Enthalpy h, BTU/lbm").replace("s(BTUlbm)", "Entropy s, BTU lbm");
			break;
		// Both view names fall through to the same captions.
		case "vwthermdata1":
		case "vwthermod1":
			newString = newString.replace("CompoundName", "Compound Name").replace("GibbsFreeEnergy(KJ/mol)", "Gibbs Free Energy(KJ / mol").replace("HeatCapacity(J/molk)", "Heat Capacity(J/molk)");
			break;
		case "vwgasdata":
			newString = newString.replace("GasName", "Gas Name").replace("Density(kg/m^3)", "Density(kg/m^3)").replace("MeltingPoint°C", "Melting Point °C")
					.replace("BoilingPoint°C", "Boiling Point °C").replace("ThermalConductivity(W/mK)", "Thermal Conductivity (W/mK)")
					.replace("SpecificHeatCapacity(KJ/KgK)", "Specific Heat Capacity (KJ/KgK)").replace("SpecificHeatCv(KJ/kgK)", "Specific Heat Cv (KJ/kgK)");
			break;
		case "vwphysorgdata":

			newString = newString.replace("CompoundName", "Structure").replace("Formula", "Compound Name")
					.replace("MolecularWeight", "Molecular Weight").replace("NormalFreezingPoint(oC)", "Normal Freezing Point(°C)")
					.replace("NormalBoilingPoint(oC)", "Normal Boiling Point(°C)").replace("CriticalTemperature(K)", "Critical Temperature(K)")
					.replace("CriticalPressure(bar)", "Critical Pressure(bar)").replace("CriticalVolume(m^3/Mol)", "Critica lVolume(m^3/Mol)")
					.replace("LiquidDensity(kg/m^3)", "Liquid Density(kg/m^3)")
					.replace("ReferenceTemperatureforLiquidDensity(°C)", "Reference Temperature for Liquid Density(°C)")
					.replace("Heatofvaporisationatnormalboilingpoint(J/Mol)", "Heat of vaporisationat normal boiling point(J/Mol)")
					.replace("StdEnthalyofformation@298K(kJ/mol)", "Std Enthaly of formation @298K(kJ/mol)")
					.replace("StdGibbsenergyofformation@298K(kJ/mol)", "Std Gibbs energy of formation @298K(kJ/mol)");
			break;
		case "vwgen_chem_data":

			newString = newString.replace("CompoundFormula", "Compound Name").replace("MolecularWeight", "Compound Formula").replace("CompoundColour", "Molecular Weight")
					.replace("CompoundCrystallineForm", "Compound Colour").replace("CompoundSpecificGravity", "Compound Crystalline Form")
					.replace("CompoundMeltingPoint(oC)", "Compound Specific Gravity").replace("CompoundBoilingPoint(oC)", "Compound Melting Point(°C)e")
					.replace("CompoundSolubility100partscoldwater", "Compound Boiling Point(°C)").replace("CompoundSolubility100partshotwater", "Compound Solubility 100parts cold water")
					.replace("CompoundSolubility100partsotherreagents", "Compound Solubility 100parts hot water").replace("Column10", "Compound Solubility100parts other reagents")
					.replace("Column11", "Extra info").replace("Column12", "Extra info").replace("Column13", "Extra info").replace("Column14", "Extra info");
			break;
		default:
			break;
		}

		return newString;
	}

	/**
	 * Both values are truncated to whole thousands before dividing. Example: 5500 and 11000 become
	 * 5 and 11, so the result is 45. If totalMs is below 1000 the divisor is 0, and the cast
	 * turns the resulting Infinity into Integer.MAX_VALUE and NaN into 0.
	 */
	public int percentRatio(long positionMs, long totalMs) {
		int positionSeconds = (int) (positionMs / 1000);
		int totalSeconds = (int) (totalMs / 1000);

		double percentVal = ((double)positionSeconds / (double)totalSeconds) * 100.000;
		// The cast truncates toward zero, so 45.9 percent is reported as 45.
		return (int) percentVal;

	}
	
	public int randomInRange(int MinRange, int MaxRange)
	{
		// nextInt draws from MaxRange - MinRange + 1 values and shifts them by MinRange, so both
		// ends are included. Example: 3 and 7 give nextInt(5) + 3, a value from 3 to 7. A MinRange
		// above MaxRange makes the bound 0 or less and throws IllegalArgumentException.
		return new Random().nextInt((MaxRange - MinRange) + 1) + MinRange;
	}

	/**
	 * @param QueryFor
	 *            - integer. for querying type of info to perform select
	 * @param SQLWhereClause 
	 * 					- string.  trailing clause for
	 *            query, mainly for comparions with column names; eg., id <= 5
	 * @param TableName 
	 * 					- string. table name, or the select text
	 *            that the clause follows
	 * @param FetchColumn 
	 * 					-  integer
	 *            index of the column to fetch for some query types
	 * @return ArrayList .  = data satisfying query terms
	 */
	public ArrayList queryRows(Integer QueryFor, String SQLWhereClause, String TableName, Integer FetchColumn) {
		// QueryBuilder turns the type number, where clause and table name into the SQL text, and
		// the switch below picks columns by position from whatever that query returns.
		QueryBuilder Qb = new QueryBuilder();
		// Raw list holding one String per result row.
		ArrayList myContents = new ArrayList();
		StringBuilder rawContent = new StringBuilder("");
		String selectQuery = Qb.buildQuery(QueryFor, SQLWhereClause, TableName);
		database = null;
		// The readable connection replaces the shared field and stays open after the call.
		database = this.getReadableDatabase();
		try {

			// No selection arguments are passed, so any values in SQLWhereClause must already be
			// part of the SQL text.
			cursor = database.rawQuery(selectQuery, null);
			// An empty result skips the loop and returns an empty list.
			if (cursor.moveToFirst()) {
				do {
					switch (QueryFor) {
					case 0:
						// Type 0 joins the first three columns with "|", for example "1|x|y".
						rawContent = new StringBuilder(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2));
						break;
					case 2:
					case 8:
						// Types 2 and 8, and likewise 14, 18, 24 and 28 below, keep only the first
						// column.
						rawContent = new StringBuilder(cursor.getString(0));
						break;
					case 4:
					case 6:
					case 7:
					case 21:
						// Types 4, 6, 7 and 21 keep only the second column.
						rawContent = new StringBuilder(cursor.getString(1));
						break;
					case 5:
						// appends to the content built so far
						for (int i = 0; i < cursor.getColumnCount(); i++) {
							// Example: rows (a, b) and (c, d) add "a|b|" and then "a|b|c|d|",
							// since rawContent is not reset for this type.
							rawContent.append(cursor.getString(i));
							rawContent.append("|");
						}
						break;
					case 9:
					case 10:
						// Types 9 and 10 put "^" instead of "|" between the first three columns.
						rawContent = new StringBuilder(cursor.getString(0) + "^" + cursor.getString(1) + "^" + cursor.getString(2));
						break;
					case 11:
						// Column 3 is skipped: the row string holds columns 0, 1, 2 and 4.
						rawContent = new StringBuilder(cursor.getString(0) + "^" + cursor.getString(1)
								+ "^" + cursor.getString(2) + "^" + cursor.getString(4));
						break;
					case 12:
						// Type 12 joins the first seven columns with "^".
						rawContent = new StringBuilder(cursor.getString(0) + "^" + cursor.getString(1) + "^"
								+ cursor.getString(2) + "^" + cursor.getString(3) + "^" + cursor.getString(4) + "^" + cursor.getString(5) + "^" + cursor.getString(6));
						break;
					case 13:
						rawContent = new StringBuilder(cursor.getString(0) + "^" + cursor.getString(1)
								+ "^" + cursor.getString(2) + "^" + cursor.getString(3));
						break;
					case 14:
						rawContent = new StringBuilder(cursor.getString(0));
						break;
					case 15:
						// Type 15 pairs each column name with its value: a row with columns Name
						// and Mass gives "Name^x|Mass^y|", with a trailing "|".
						rawContent = new StringBuilder();
						for (int i = 0; i < cursor.getColumnCount(); i++) {
							rawContent.append(cursor.getColumnName(i));
							rawContent.append("^");
							rawContent.append(cursor.getString(i));
							rawContent.append("|");
						}
						break;
					case 16:
					case 19:
					case 22:
					case 23:
					case 25:
					case 30:
						// These types rebuild the string for each row, with every column followed
						// by "|", so three columns give "x|y|z|".
						rawContent = new StringBuilder();
						for (int i = 0; i < cursor.getColumnCount(); i++) {
							rawContent.append(cursor.getString(i));
							rawContent.append("|");
						}
						break;
					case 17:
					case 20:
					case 26:
					case 31:
						// FetchColumn chooses the single column kept for these types.
						rawContent = new StringBuilder(cursor.getString(FetchColumn));
						break;
					case 18:
					case 24:
					case 28:
						rawContent = new StringBuilder(cursor.getString(0));
						break;
					case 27:
						// Like the "|" types, but each value is followed by "^", the last one
						// included.
						rawContent = new StringBuilder();
						for (int i = 0; i < cursor.getColumnCount(); i++) {
							rawContent.append(cursor.getString(i));
							rawContent.append("^");
						}
						break;
					}
					// A type with no case, such as 1 or 3, adds the content left from the previous
					// row, which starts as an empty string.
					myContents.add(rawContent.toString());

				}
				while (cursor.moveToNext());

			}

		} catch (Exception e) {
			// return what was collected so far
		} finally {
			if ((database != null) && (database.isOpen())) {
				// the database is left open for the helper's other calls
			}
			// Closing the cursor here releases it whether the loop finished or an exception cut it
			// short.
			if ((cursor != null) && (!cursor.isClosed())) {
				cursor.close();

			}
		}

		return myContents;
	}
}
