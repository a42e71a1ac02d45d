#!/usr/bin/env bash
# Prepares what the tests and the local run need: MariaDB (database "coupon" with its schema, kept between runs,
# and database "coupon_test", made anew for the tests), memcached on 127.0.0.1:11211. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")/.."

if ! mysqladmin -h 127.0.0.1 -u root ping >/dev/null 2>&1; then
    start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
    for i in $(seq 1 30); do mysqladmin -h 127.0.0.1 -u root ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -h 127.0.0.1 -u root -e "CREATE DATABASE IF NOT EXISTS coupon DEFAULT CHARACTER SET utf8mb4;
    DROP DATABASE IF EXISTS coupon_test; CREATE DATABASE coupon_test DEFAULT CHARACTER SET utf8mb4"
for db in coupon coupon_test; do
    mysql -h 127.0.0.1 -u root $db < 001_coupon/src/main/resources/sql/schema.sql
done

if ! command -v memcached >/dev/null; then
    apt-get install -y memcached >/dev/null
fi
if ! (exec 3<>/dev/tcp/127.0.0.1/11211) 2>/dev/null; then
    memcached -d -u root -l 127.0.0.1 -p 11211
fi
