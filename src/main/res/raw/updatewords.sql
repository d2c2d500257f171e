UPDATE tbl_dbversion SET extra = '2';
