create table if not exists bd_currency (id bigint primary key, number varchar(50), amtprecision int);
create table if not exists t_bas_parameter (ftype varchar(30), fscope varchar(500), fname varchar(100), fvalue varchar(2000));
create table if not exists t_bas_parampublish (fcloudid varchar(50), fappid varchar(50), fformid varchar(100));
create table if not exists t_bas_acctbook (forgid bigint, fnumber varchar(50), fbookid bigint, fismain boolean);
