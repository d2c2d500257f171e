CREATE TABLE tbl_mathsolve (gamenums TEXT NOT NULL, gamename TEXT NOT NULL, gamedate TEXT, autoid INTEGER PRIMARY KEY AUTOINCREMENT, gamelevel TEXT, gametype INTEGER NOT NULL DEFAULT 1, gameans TEXT NOT NULL, gamesize INTEGER NOT NULL);
CREATE VIEW vw_gamename1 AS SELECT DISTINCT gamename FROM tbl_mathsolve ORDER BY gamename;
